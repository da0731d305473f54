package QuaraTor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Byte helpers: text to bytes, digests of a chosen length, bytes to text.
 */
public class ByteUtil {
    /** The UTF-8 bytes of the text. */
    public static byte[] fromString(String text)
    {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A SHA-256 digest of the data, size bytes long: digests of the data with a block counter are
     * joined until there are enough bytes.
     */
    public static byte[] transform(int size, byte[] data)
    {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] result = new byte[size];
            for (int pos = 0, block = 0; pos < size; block++) {
                digest.update(data);
                digest.update(new byte[] { (byte)(block >> 24), (byte)(block >> 16), (byte)(block >> 8), (byte)block });
                byte[] part = digest.digest();
                int n = Math.min(part.length, size - pos);
                System.arraycopy(part, 0, result, pos, n);
                pos += n;
            }
            return result;
        }
        catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The bytes as lowercase hex, two characters a byte. */
    public static String toText(byte[] data)
    {
        StringBuilder text = new StringBuilder(data.length * 2);
        for (byte b : data) {
            text.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return text.toString();
    }
}
