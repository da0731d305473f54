package QuaraTor;

/**
 * Where an error comes from.
 */
public enum ErrorCategory {
    /** The data source, or the data read from it. */
    DATA_SOURCE
}
