package QuaraTor;

import java.text.MessageFormat;

/** Makes the provider errors of the transaction op and of the data source. */
public class ErrorFactory {
  /** A new error with this message whose cause (and code) is e. */
  public static DriverException wrap(Exception e, String message) {
    return new DriverException(codeOf(e), message, e);
  }

  static String codeOf(Exception e) {
    return e instanceof ProviderException ? ((ProviderException) e).getCode() : e.getClass().getSimpleName();
  }

  /** An error of the data source: a DataException whose code is the number as text. */
  public static ProviderException create(ErrorCategory category, int code, String pattern, Object... args) {
    return new DataException(String.valueOf(code), MessageFormat.format(pattern, args));
  }
}
