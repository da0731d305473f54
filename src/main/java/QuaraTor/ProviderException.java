package QuaraTor;

/**
 * Base of the provider's checked errors: a short code (such as "Parse" or "NotImplemented") and a
 * message. DriverUtils.toSqlException turns it into an SQLException that keeps the code.
 */
public class ProviderException extends Exception {
  private final String code;

  public ProviderException(String code, String message) {
    this(code, message, null);
  }

  public ProviderException(String code, String message, Throwable cause) {
    super(message, cause);
    this.code = code == null ? "" : code;
  }

  public String getCode() {
    return code;
  }
}
