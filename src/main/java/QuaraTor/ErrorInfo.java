package QuaraTor;

/**
 * An error's source and message, turned into an exception by ExceptionUtil.fromError.
 */
public class ErrorInfo {
  private final ErrorSource source;
  private final String message;

  public ErrorInfo(ErrorSource source, String message) {
    this.source = source;
    this.message = message;
  }

  public ErrorSource getSource() {
    return source;
  }

  public String getMessage() {
    return message;
  }
}
