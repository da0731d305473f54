package QuaraTor;

import java.util.ArrayList;
import java.util.List;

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

  /** True for null or "". */
  public static boolean isNullOrEmpty(String value) {
    return value == null || value.length() == 0;
  }

  /** A setting value trimmed and lowercased; null stays null. */
  public static String normalize(String value) {
    return value == null ? null : value.trim().toLowerCase();
  }

  /** The name with "prefix:" before it, or the name alone when the prefix is empty. */
  public static String qualifyName(String prefix, String name) {
    return isNullOrEmpty(prefix) ? name : prefix + ":" + name;
  }

  /** Replaces every match of the regular expression. */
  public static String replaceAll(String value, String regex, String replacement) {
    return value.replaceAll(regex, replacement);
  }

  /** Splits on a literal separator, keeping empty parts. */
  public static String[] split(String value, String separator) {
    return split(value, false, separator);
  }

  /** Splits on a literal separator, keeping empty parts; trim trims each part. */
  public static String[] split(String value, boolean trim, String separator) {
    List<String> parts = new ArrayList<String>();
    int start = 0;
    int end;
    while ((end = value.indexOf(separator, start)) >= 0) {
      parts.add(value.substring(start, end));
      start = end + separator.length();
    }
    parts.add(value.substring(start));
    String[] result = parts.toArray(new String[0]);
    if (trim) {
      for (int i = 0; i < result.length; i++) {
        result[i] = result[i].trim();
      }
    }
    return result;
  }
}
