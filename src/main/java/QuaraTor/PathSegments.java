package QuaraTor;

import java.util.ArrayList;
import java.util.List;

/**
 * The segments of a JSON path such as $.items[1].name or $['items'][last()]['name'], in the form
 * JsonPathNode.find reads them: "$" or "@" for the start, a name for each member (brackets and
 * backslashes in it escaped with a backslash), "[n]", "[last()]" or "[last()-n]" for a position,
 * and ".." for a recursive step.
 */
public class PathSegments {
  private final List<String> segments = new ArrayList<String>();
  private int next = 0;

  public PathSegments(String path) {
    int i = 0;
    int n = path.length();
    if (n > 0 && (path.charAt(0) == '$' || path.charAt(0) == '@')) {
      segments.add(path.substring(0, 1));
      i = 1;
    }
    else {
      i = readName(path, 0);
    }

    while (i < n) {
      char ch = path.charAt(i);
      if (ch == '.') {
        if (i + 1 < n && path.charAt(i + 1) == '.') {
          segments.add("..");
          i += 2;
        }
        else {
          i++;
        }
        i = readName(path, i);
      }
      else if (ch == '[') {
        if (i + 1 < n && (path.charAt(i + 1) == '\'' || path.charAt(i + 1) == '"')) {
          // a quoted name, e.g. ['items']
          char q = path.charAt(i + 1);
          StringBuilder name = new StringBuilder();
          i += 2;
          while (i < n && path.charAt(i) != q) {
            if (path.charAt(i) == '\\' && i + 1 < n)
              i++;
            name.append(path.charAt(i++));
          }
          segments.add(escape(name.toString()));
          i = path.indexOf(']', i);
          i = i < 0 ? n : i + 1;
        }
        else {
          // a position, e.g. [1] or [last()-1]
          int end = path.indexOf(']', i);
          end = end < 0 ? n : end;
          segments.add("[" + path.substring(i + 1, end).trim() + "]");
          i = end + 1;
        }
      }
      else {
        i = readName(path, i);
      }
    }
  }

  /** Returns the next segment; segments run out after the last one. */
  public String nextSegment() {
    return segments.get(next++);
  }

  public boolean hasMore() {
    return next < segments.size();
  }

  // Reads a plain name up to the next '.' or '['
  private int readName(String path, int i) {
    int end = i;
    while (end < path.length() && path.charAt(end) != '.' && path.charAt(end) != '[')
      end++;
    if (end > i)
      segments.add(escape(path.substring(i, end)));
    return end;
  }

  private static String escape(String name) {
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < name.length(); i++) {
      char ch = name.charAt(i);
      if (ch == '[' || ch == ']' || ch == '\\')
        out.append('\\');
      out.append(ch);
    }
    return out.toString();
  }
}
