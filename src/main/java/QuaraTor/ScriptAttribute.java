package QuaraTor;

/** An attribute of a script element, name as written (prefix included) and value. */
public class ScriptAttribute {
  private final String name;
  private final String value;

  public ScriptAttribute(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }
}
