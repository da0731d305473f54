package QuaraTor;

/** An error raised while rows are read, converted or written. */
public class DataException extends ProcessingException {
  public DataException(String code, String message) {
    super(code, message);
  }

  public DataException(String code, String message, Throwable cause) {
    super(code, message, cause);
  }
}
