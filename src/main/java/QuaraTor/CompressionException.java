package QuaraTor;

/**
 * A failure while decompressing, with a numeric code (130 means "not enough input yet").
 */
public class CompressionException extends RuntimeException {
    private final int code;

    public CompressionException(int code, String message)
    {
        super(message);
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }
}
