package QuaraTor;

/** An error a script raises: its code and message, the element it came from, and details. */
public class ScriptError extends ProcessingException {
  private final ScriptElement source;
  private String details;

  public ScriptError(String code, String message, ScriptElement source) {
    super(code, message);
    this.source = source;
  }

  public ScriptElement getSource() {
    return source;
  }

  public String getDetails() {
    return details;
  }

  public void setDetails(String details) {
    this.details = details;
  }
}
