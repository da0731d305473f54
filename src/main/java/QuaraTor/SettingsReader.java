package QuaraTor;

/** Reads host settings and converts setting text to values. */
public class SettingsReader {
  /** A JVM system property, or the default when it is not set. */
  public static String getSetting(String name, String defaultValue) {
    return System.getProperty(name, defaultValue);
  }

  /** Whether the property name belongs to the named group of settings kept as raw objects. */
  public static boolean isSetting(String group, String name) {
    return group.equalsIgnoreCase(name);
  }

  public static String getOsName() {
    return System.getProperty("os.name", "");
  }

  /** Mac hosts are not Unix here; Linux, Solaris, AIX and other Unix names are. */
  public static boolean matchesOs(String family, String osName) {
    String os = osName.toLowerCase();
    if (family.equalsIgnoreCase("Mac")) {
      return os.startsWith("mac");
    }
    if (family.equalsIgnoreCase("Unix")) {
      return !os.startsWith("mac") && !os.startsWith("windows");
    }
    return os.startsWith(family.toLowerCase());
  }

  public static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }

  public static String ifEmpty(String s, String other) {
    return isEmpty(s) ? other : s;
  }

  public static boolean equalsIgnoreCase(String a, String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }

  public static boolean parseBoolean(String s, boolean defaultValue) {
    if (isEmpty(s)) {
      return defaultValue;
    }
    s = s.trim();
    return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equals("1");
  }

  public static int parseInt(String s, int defaultValue) {
    try {
      return isEmpty(s) ? defaultValue : Integer.parseInt(s.trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public static int toInt(String s, int defaultValue) {
    return parseInt(s, defaultValue);
  }

  public static String fromBoolean(boolean b) {
    return b ? "true" : "false";
  }

  public static String fromInt(int i) {
    return Integer.toString(i);
  }

  public static String defaultIfEmpty(String s, String other) {
    return ifEmpty(s, other);
  }

  public static boolean toBoolean(String s, boolean defaultValue) {
    return parseBoolean(s, defaultValue);
  }

  /** The message of an error, or its class name when it has none. */
  public static String getErrorMessage(Exception e) {
    return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
  }

  /** Deletes a file; a file that is not there is no error. */
  public static void deleteFile(String path) throws java.io.IOException {
    java.nio.file.Files.deleteIfExists(java.nio.file.Paths.get(path));
  }
}
