package QuaraTor;

/** A named scope of a plan, such as the item a call's out attribute names. */
class PlanFrame {
  private final String name;

  PlanFrame(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
