package QuaraTor;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers for settings and names. Only the members the parts use are here; the driver's
 * settings reading adds to this class.
 */
public class SettingsReader {
    /** True for null or "". */
    public static boolean isNullOrEmpty(String value)
    {
        return value == null || value.length() == 0;
    }

    /** True for null or "". */
    public static boolean isEmpty(String value)
    {
        return isNullOrEmpty(value);
    }

    /** A setting value trimmed and lowercased; null stays null. */
    public static String normalize(String value)
    {
        return value == null ? null : value.trim().toLowerCase();
    }

    /** The name with "prefix:" before it, or the name alone when the prefix is empty. */
    public static String qualifyName(String prefix, String name)
    {
        return isNullOrEmpty(prefix) ? name : prefix + ":" + name;
    }

    /** Replaces every match of the regular expression. */
    public static String replaceAll(String value, String regex, String replacement)
    {
        return value.replaceAll(regex, replacement);
    }

    /** Splits on a literal separator, keeping empty parts. */
    public static String[] split(String value, String separator)
    {
        return split(value, false, separator);
    }

    /** Splits on a literal separator, keeping empty parts; trim trims each part. */
    public static String[] split(String value, boolean trim, String separator)
    {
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
