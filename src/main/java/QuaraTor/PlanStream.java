package QuaraTor;

import java.util.Hashtable;
import java.util.Stack;

/** The operations one call of a script produces, with the frames they belong to. */
class PlanStream {
  /** The frame stack and the frames by operation name. */
  static class State {
    final Stack<FrameEntry> frameStack = new Stack<FrameEntry>();
    final Hashtable<String, PlanFrame> framesByName = new Hashtable<String, PlanFrame>();
  }

  final State state = new State();
  private final PlanOperation current;

  PlanStream(PlanOperation current) {
    this.current = current;
  }

  /** The operation being called. */
  public PlanOperation currentOperation() {
    return current;
  }
}
