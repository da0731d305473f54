/*
 * Feeds PpmdDecoder bit streams built by pack, in chunks through write and read, and checks what
 * each read returns, the decoder's state field and the codes of CompressionException. Symbol 256
 * ends a run: after it, read returns nothing until reset, after which decoding continues from the
 * input already written.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import org.junit.jupiter.api.Test;

class PpmdDecoderTest {
    /**
     * 32L << 20 is 32 MiB, enough for the header used in these tests, while the allocation test
     * uses 1 MiB and fails.
     */
    static final long MEMORY = 32L << 20;

    /** Bytes least significant bit first: an optional 16-bit header, then 9-bit symbols (256 ends). */
    static byte[] pack(int header, int... symbols) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long bits = 0;
        int n = 0;
        if (header >= 0) {
            bits = header;
            n = 16;
        }
        for (int s : symbols) {
            // Each symbol is ORed in above the pending bits and whole bytes leave low byte first,
            // so at most 25 bits are ever pending.
            bits |= (long)s << n;
            n += 9;
            while (n >= 8) {
                out.write((int)(bits & 0xFF));
                bits >>>= 8;
                n -= 8;
            }
        }
        // The last partial byte is padded with zero bits.
        while (n > 0) {
            out.write((int)(bits & 0xFF));
            bits >>>= 8;
            n -= 8;
        }
        return out.toByteArray();
    }

    @Test
    void refusesModelOrderOne() {
        PpmdDecoder d = new PpmdDecoder(MEMORY);
        // With only a header, pack gives two bytes; this header is refused on read with code 101.
        d.write(pack(0x0120));
        assertEquals(101, assertThrows(CompressionException.class, d::read).getCode());
    }

    @Test
    void runsHeaderDecodeResetAndEnd() {
        PpmdDecoder d = new PpmdDecoder(MEMORY);
        byte[] data = pack(0x0125, 'h', 'i', '!', 256, 'o', 'k', 256);
        // The first five bytes hold 40 bits: the 16-bit header, h and i at 18 bits, and 6 bits of
        // !, so the first read returns hi and the state is 1.
        byte[] rest = new byte[data.length - 5];
        System.arraycopy(data, 5, rest, 0, rest.length);
        d.write(java.util.Arrays.copyOf(data, 5));
        assertEquals("hi", new String(d.read()));
        assertEquals(1, d.state);
        d.write(rest);
        // The rest completes ! and the 256 after it, moving the state to 7; reads then return
        // nothing until reset.
        assertEquals("!", new String(d.read()));
        assertEquals(7, d.state);
        assertEquals(0, d.read().length);
        d.reset();
        assertEquals("ok", new String(d.read()));
        assertEquals(7, d.state);
    }

    @Test
    void decodesAfterResetAcrossChunks() {
        PpmdDecoder d = new PpmdDecoder(MEMORY);
        byte[] data = pack(0x0125, 'h', 256, 'n', 'e', 'w', 256);
        d.write(java.util.Arrays.copyOf(data, 5));
        assertEquals("h", new String(d.read()));
        d.reset();
        // h ends at bit 25 and 256 at bit 34, so n spans bits 34 to 43 across the first chunk's
        // end; reading ne after reset shows that bits already written are kept, and bytes 5 and 6
        // reach bit 56, leaving w partial.
        d.write(java.util.Arrays.copyOfRange(data, 5, 7));
        assertEquals("ne", new String(d.read()));
        d.write(java.util.Arrays.copyOfRange(data, 7, data.length));
        assertEquals("w", new String(d.read()));
        assertEquals(7, d.state);
    }

    @Test
    void waitsForAWholeHeader() {
        PpmdDecoder d = new PpmdDecoder(MEMORY);
        byte[] data = pack(0x0125, 'a', 256);
        // One byte is less than the 16-bit header, so nothing is decoded and the state stays 0.
        d.write(new byte[] { data[0] });
        assertEquals(0, d.read().length);
        assertEquals(0, d.state);
        byte[] rest = new byte[data.length - 1];
        System.arraycopy(data, 1, rest, 0, rest.length);
        d.write(rest);
        assertEquals("a", new String(d.read()));
        assertEquals(7, d.state);
    }

    @Test
    void refusesAllocationBeyondMemory() {
        PpmdDecoder d = new PpmdDecoder(1L << 20);
        d.write(pack(0x0125, 256));
        // With 1 MiB the same header fails with code 153.
        assertEquals(153, assertThrows(CompressionException.class, d::read).getCode());
    }

    @Test
    void resetBeforeHeaderFails() {
        PpmdDecoder d = new PpmdDecoder(MEMORY);
        // A reset before any header, followed by a stream without a header, fails with 101.
        d.reset();
        d.write(pack(-1, 256));
        assertEquals(101, assertThrows(CompressionException.class, d::read).getCode());
    }
}
