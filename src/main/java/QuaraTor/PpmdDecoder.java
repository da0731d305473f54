package QuaraTor;

/**
 * readChunk runs a state machine. 0 reads the header, 1 keeps decoding, 14 follows a reset, and 7
 * means the stream has ended.
 */
class PpmdDecoder extends CompressionDecoder {
    private long memorySize = 0;
    private PpmdModel model;

    /**
     * Create a new PPMd decompression instance.
     * 
     * @param memorySize The amount of memory to allocate for the model.
     */
    public PpmdDecoder(long memorySize)
    {
        this.memorySize = memorySize;
    }

    /**
     * Read a new chunk of data from our decompression stream.
     * 
     * @return True if data was read, or false if we can't proceed right now.
     */
    @Override
    protected boolean readChunk()
    {
        try {
            switch (this.state) {

                // Handle header.
                case 0:

                    // Get our model order and allocation size.
                    int header = input.readBits(16);
                    if (header == -1) {
                        throw new CompressionException(130, "Out of input.");
                    }
                    // The low 4 bits hold order-1, and the next 8 bits hold allocation size-1.
                    // Header 0x0125 gives order 6 and allocation 19. The top 4 bits are ignored.
                    int modelOrder = (header & 0xF) + 1;
                    int allocationSize = ((header >> 4) & 0xFF) + 1;
                    // A low nibble of 0 (order 1) is rejected.
                    if (modelOrder < 2 || modelOrder > 16) {
                        throw new CompressionException(101, "Bad model order.");
                    }
                    if (allocationSize < 1 || allocationSize > 256) {
                        throw new CompressionException(101, "Bad allocation size.");
                    }

                    // Set up our model.
                    model = new PpmdModel(modelOrder, allocationSize);
                    if (!model.allocate(memorySize - 2)) {
                        throw new CompressionException(153, "Memory allocation for PPMd failed.");
                    }
                    // Later calls skip the header and go straight to decoding.
                    this.state = 1;
                    break;

                // Handle decoder continuation.
                case 1:
                    break;

                // Handle a reset.
                case 14:
                    // Reuses the model built from the header, so reset needs the header to have
                    // been read. Decoding then continues as in state 1.
                    model.restart(0);
                    this.state = 1;
                    break;

                    // Handle end of stream.
                case 7:
                    return false;
                    
                // Default.
                default:
                    throw new CompressionException(199, "End of case statement.");
            }

            // Decode the next chunk.
            switch (model.decode(input, output)) {
                case 0:
                    return false;
                case 1:
                    // Only result 1 ends the stream. Every other result returns false and leaves
                    // the state unchanged, so the next call decodes again.
                    this.state = 7;
                    return true;
                case 2:
                    return false;
                default:
                    return false;
            }
        }
        catch (CompressionException ex) {
            
            // This is just saying there isn't enough input in the buffer to do anything right now, so return false.
            if (ex.getCode() == 130) {
                return false;
            }
            else {
                // Any code other than 130 propagates to the caller.
                throw ex;
            }
        }
        catch (Exception ex) {
            // Every non-compression failure becomes code 101, and the original exception is not
            // attached.
            throw new CompressionException(101, "Error decoding compressed data.");
        }
    }

    /**
     * Reset this instance.
     * 
     */
    @Override
    public void reset()
    {
        // The next readChunk restarts the existing model rather than reading a new header.
        this.state = 14;
    }
}
