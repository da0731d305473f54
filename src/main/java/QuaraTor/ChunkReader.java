package QuaraTor;

/**
 * Base class for readers that process input in chunks.
 */
public abstract class ChunkReader {

    /**
     * Reads the next chunk of input.
     *
     * @param chunkSize size of the chunk to read
     * @throws Exception on read or parse errors
     */
    public abstract void readChunk(int chunkSize) throws Exception;

    /**
     * Finishes reading.
     *
     * @throws Exception on read or parse errors
     */
    public abstract void finish() throws Exception;

    /**
     * Creates a reader for the given kind.
     *
     * @param uri      source passed to the reader
     * @param kind     reader kind; 0 is supported, 1 is not implemented
     * @return a reader instance, or null for an unknown kind
     * @throws DataException if the kind is not yet implemented
     */
    public static ChunkReader create(String uri, int kind) throws DataException {
        // Unknown kinds return null rather than throwing, so callers must check the result before
        // use.
        switch (kind) {
            case 0:
                return new StreamChunkReader(uri);
            case 1:
                // Kind 1 is recognised but always fails with a NotImplemented error.
                throw new DataException("NotImplemented",
                        "This feature is not yet implemented.");
            default:
                return null;
        }
    }
}
