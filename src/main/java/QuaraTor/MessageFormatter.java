package QuaraTor;

/**
 * Fills a message pattern: "{0}", "{1}" ... take the argument at that index, "{}" takes the next
 * one. Arguments no placeholder took are appended in order.
 */
public class MessageFormatter {
  public static String format(String pattern, Object... args) {
    StringBuilder out = new StringBuilder();
    boolean[] used = new boolean[args == null ? 0 : args.length];
    int next = 0;
    int i = 0;
    while (i < pattern.length()) {
      int close = pattern.charAt(i) == '{' ? pattern.indexOf('}', i) : -1;
      String inside = close > i ? pattern.substring(i + 1, close) : null;
      int index = inside == null ? -1 : inside.isEmpty() ? next++ : inside.matches("\\d+") ? Integer.parseInt(inside) : -1;
      if (index >= 0 && index < used.length) {
        out.append(args[index]);
        used[index] = true;
        i = close + 1;
      } else {
        out.append(pattern.charAt(i++));
      }
    }
    for (int a = 0; a < used.length; a++) {
      if (!used[a]) {
        out.append(args[a]);
      }
    }
    return out.toString();
  }
}
