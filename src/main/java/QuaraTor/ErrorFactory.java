package QuaraTor;

/** Makes the DriverExceptions of the transaction op. */
public class ErrorFactory {
  /** A new error with this message whose cause (and code) is e. */
  public static DriverException wrap(Exception e, String message) {
    return new DriverException(codeOf(e), message, e);
  }

  static String codeOf(Exception e) {
    return e instanceof ProviderException ? ((ProviderException) e).getCode() : e.getClass().getSimpleName();
  }
}
