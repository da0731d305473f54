package QuaraTor;

/**
 * Text helpers for settings. Only the members IndexOfRewriter calls; the build/driver part owns
 * this class and its full version replaces this one.
 */
public class SettingsReader {
	public static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}
}
