package QuaraTor;

/** An error of the write and transaction ops; see Errors and ErrorFactory. */
public class DriverException extends ProcessingException {
  public DriverException(String code, String message, Throwable cause) {
    super(code, message, cause);
  }
}
