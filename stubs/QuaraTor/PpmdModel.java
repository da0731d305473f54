package QuaraTor;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for a PPMd (variant I) context model and its range decoder. No package this project can
 * use decodes PPMd, and a real model would outgrow the decoder that calls it, so this one reads a
 * plain code instead: 9-bit symbols, least significant bit first, where 0-255 are bytes and 256
 * ends the stream. It keeps the order and allocation size from the header and checks the memory
 * they need (allocation size in megabytes), but builds no contexts.
 */
class PpmdModel {
    static final int END_SYMBOL = 256;

    private final int order;
    private final int allocationSize;
    private boolean ended;

    public PpmdModel(int order, int allocationSize)
    {
        this.order = order;
        this.allocationSize = allocationSize;
    }

    /** True when the given bytes cover the allocation size the header asked for. */
    public boolean allocate(long memory)
    {
        return memory >= ((long)allocationSize << 20);
    }

    /** Start a new stream with the same order and allocation. */
    public void restart(int method)
    {
        ended = false;
    }

    /**
     * Decode symbols while whole ones are in the input.
     *
     * @return 1 when the end symbol was read, 2 when bytes were decoded and input ran out, 0 when
     *         nothing could be decoded.
     */
    public int decode(CompressionDecoder.BitReader input, ByteArrayOutputStream output)
    {
        if (ended) {
            return 1;
        }
        int decoded = 0;
        int symbol;
        while ((symbol = input.readBits(9)) != -1) {
            if (symbol == END_SYMBOL) {
                ended = true;
                return 1;
            }
            if (symbol > END_SYMBOL) {
                throw new CompressionException(101, "Bad symbol for model order " + order + ".");
            }
            output.write(symbol);
            decoded++;
        }
        return decoded > 0 ? 2 : 0;
    }
}
