package QuaraTor;

/** An error with a numeric code (113 is an I/O failure); getCode gives the number as text. */
public class CodedException extends ProcessingException {
  public CodedException(int code, String message) {
    super(Integer.toString(code), message);
  }

  /** The message of an error, or its class name when it has none. */
  public static String messageOf(Throwable e) {
    return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
  }
}
