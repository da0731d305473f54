package QuaraTor;

/** Error conversion for operations. */
public class ExceptionUtil {
  /** The error itself when it is a DataException, else a DataException around it. */
  public static DataException wrap(Exception e) {
    if (e instanceof DataException) {
      return (DataException) e;
    }
    String code = e instanceof ProviderException ? ((ProviderException) e).getCode() : e.getClass().getSimpleName();
    return new DataException(code, e.getMessage() != null ? e.getMessage() : e.toString(), e);
  }
}
