package QuaraTor;

/** Makes the DriverExceptions of the write op. A message's numeric code, when set, is the error code. */
public class Errors {
  private static String code(ErrorMessage message, String otherwise) {
    return message.getCode() != 0 ? Integer.toString(message.getCode()) : otherwise;
  }

  public static DriverException notSupported(ErrorMessage message) {
    return new DriverException(code(message, "NotSupported"), message.getMessage(), null);
  }

  public static DriverException fromMessage(ErrorMessage message) {
    return new DriverException(code(message, "Write"), message.getMessage(), null);
  }

  /** A new error with this message whose cause is e; the code is the cause's when the message has none. */
  public static DriverException wrap(Exception e, ErrorMessage message) {
    return new DriverException(code(message, ErrorFactory.codeOf(e)), message.getMessage(), e);
  }

  /** The error itself when it is a DriverException, else one with its code and message. */
  public static DriverException fromCause(Exception e) {
    if (e instanceof DriverException) {
      return (DriverException) e;
    }
    return new DriverException(ErrorFactory.codeOf(e), ValueUtils.getMessage(e), e);
  }
}
