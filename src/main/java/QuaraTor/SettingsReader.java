package QuaraTor;

/**
 * Helpers for reading setting values.
 */
public class SettingsReader {
  /** True if the value is null or has no characters. */
  public static boolean isEmpty(String value) {
    return value == null || value.length() == 0;
  }
}
