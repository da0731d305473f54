package QuaraTor;

import java.text.MessageFormat;

/**
 * Makes provider errors from a numeric code and a message pattern ({0}, {1}, ... take the
 * arguments).
 */
public class ErrorFactory {
    /** An error of the data source: a DataException whose code is the number as text. */
    public static ProviderException create(ErrorCategory category, int code, String pattern, Object... args)
    {
        return new DataException(String.valueOf(code), MessageFormat.format(pattern, args));
    }
}
