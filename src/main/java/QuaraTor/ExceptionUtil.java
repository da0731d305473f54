package QuaraTor;

/**
 * Makes the provider's exceptions from error descriptions.
 */
public class ExceptionUtil {
  /** A DataException with the source's code and the error's message. */
  public static DataException fromError(ErrorInfo error) {
    return new DataException(error.getSource().code(), error.getMessage());
  }
}
