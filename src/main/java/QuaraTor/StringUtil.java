package QuaraTor;

/**
 * String helpers.
 */
public class StringUtil {
  /** True if the text is null or has no characters. */
  public static boolean isEmpty(String text) {
    return text == null || text.length() == 0;
  }
}
