package QuaraTor;

/** Error conversion for operations, and the provider's exceptions from error descriptions. */
public class ExceptionUtil {
  /** The error itself when it is a DataException, else a DataException around it. */
  public static DataException wrap(Throwable e) {
    if (e instanceof DataException) {
      return (DataException) e;
    }
    String code = e instanceof ProviderException ? ((ProviderException) e).getCode() : e.getClass().getSimpleName();
    return new DataException(code, e.getMessage() != null ? e.getMessage() : e.toString(), e);
  }

  /** A DataException with the source's code and the error's message. */
  public static DataException fromError(ErrorInfo error) {
    return new DataException(error.getSource().code(), error.getMessage());
  }
}
