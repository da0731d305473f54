package QuaraTor;

/**
 * Callback interface receiving text and binary data.
 */
public interface ChunkListener {
    /**
     * Receives a text value.
     */
    void onText(String value);

    /**
     * Receives binary data with its descriptive values and flags.
     */
    void onBytes(byte[] data, String format, String binaryType, String technology, boolean[] flags);
}
