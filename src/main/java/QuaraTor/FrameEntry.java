package QuaraTor;

/** An entry of a plan stream's frame stack. */
record FrameEntry(PlanFrame frame) {
}
