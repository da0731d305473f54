package QuaraTor;

/**
 * Turns any failure into a provider error.
 */
public class ExceptionUtil {
    /**
     * A DataException is returned as it is; another provider error keeps its code and message;
     * anything else takes its class name as the code.
     */
    public static DataException wrap(Throwable error)
    {
        if (error instanceof DataException) {
            return (DataException)error;
        }
        String code = error instanceof ProviderException
            ? ((ProviderException)error).getCode() : error.getClass().getSimpleName();
        String message = error.getMessage() == null ? error.toString() : error.getMessage();
        return new DataException(code, message, error);
    }
}
