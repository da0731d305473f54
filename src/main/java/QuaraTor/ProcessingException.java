package QuaraTor;

/** An error raised while a script or an operation is being processed. */
public class ProcessingException extends ProviderException {
  public ProcessingException(String code, String message) {
    super(code, message);
  }

  public ProcessingException(String code, String message, Throwable cause) {
    super(code, message, cause);
  }
}
