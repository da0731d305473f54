package QuaraTor;

import java.nio.charset.StandardCharsets;

/**
 * Small text helpers.
 */
public final class TextUtil {
	private TextUtil() {
	}

	/** True for null or "". */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/** Bytes as UTF-8 text; null gives "". */
	public static String fromBytes(byte[] data) {
		return data == null ? "" : new String(data, StandardCharsets.UTF_8);
	}
}
