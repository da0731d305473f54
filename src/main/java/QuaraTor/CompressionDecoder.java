package QuaraTor;

import java.io.ByteArrayOutputStream;

/**
 * Base of the stream decoders. Compressed bytes go in with write; read runs readChunk until it
 * makes no more progress and hands back the bytes decoded so far. Subclasses keep their place in
 * state (0 is the start).
 */
abstract class CompressionDecoder {
    protected int state = 0;
    protected BitReader input = new BitReader();
    protected ByteArrayOutputStream output = new ByteArrayOutputStream();

    /**
     * Decode the next piece of the stream.
     *
     * @return True if it made progress, or false if it can't proceed right now.
     */
    protected abstract boolean readChunk();

    /** Start over: the next read begins at state 0. */
    public void reset()
    {
        this.state = 0;
    }

    /** Add compressed bytes to the input. */
    public void write(byte[] data)
    {
        input.append(data, 0, data.length);
    }

    /** Decode what the input allows and return the new output bytes. */
    public byte[] read()
    {
        while (readChunk()) {
        }
        byte[] result = output.toByteArray();
        output.reset();
        return result;
    }

    /**
     * The compressed input, read least significant bit first, as ZIP streams are.
     */
    static class BitReader {
        private byte[] data = new byte[0];
        private int length = 0;
        private long bitPos = 0;

        /** Add bytes after those not yet read. */
        public void append(byte[] bytes, int offset, int count)
        {
            int start = (int)(bitPos >> 3);
            byte[] grown = new byte[length - start + count];
            System.arraycopy(data, start, grown, 0, length - start);
            System.arraycopy(bytes, offset, grown, length - start, count);
            data = grown;
            length = grown.length;
            bitPos -= (long)start << 3;
        }

        /** The next count bits (at most 31) as a number, or -1 with nothing read when fewer are left. */
        public int readBits(int count)
        {
            if (bitPos + count > (long)length << 3) {
                return -1;
            }
            int value = 0;
            for (int i = 0; i < count; i++, bitPos++) {
                int bit = (data[(int)(bitPos >> 3)] >> (int)(bitPos & 7)) & 1;
                value |= bit << i;
            }
            return value;
        }
    }
}
