package QuaraTor;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a slash-separated path one level at a time, in the form JsonPathNode.getIndexedPath gives
 * ("/json/items/[0]/name"). Every append, appendIndex, appendObject and skip adds one level that pop
 * takes off again; appendObject and skip add no text, and appending an empty name adds no level.
 */
public class PathBuilder {
  private final StringBuilder buffer = new StringBuilder();
  // The buffer's length before each level
  private final List<Integer> marks = new ArrayList<Integer>();

  /**
   * Creates an empty builder for a parser's session; the path rules need nothing from it.
   */
  public PathBuilder(Session context) {
  }

  /** The builder's own buffer, which always holds the current path. */
  public StringBuilder buffer() {
    return buffer;
  }

  /** Clears the builder and starts it at the given path, as one level. */
  public void start(String path) {
    buffer.setLength(0);
    marks.clear();
    marks.add(0);
    buffer.append(path);
  }

  /** Adds a name level; a null or empty name adds nothing. */
  public void append(String name) {
    if (StringUtil.isEmpty(name))
      return;
    marks.add(buffer.length());
    buffer.append('/').append(name);
  }

  /** Adds an index level such as "/[2]". */
  public void appendIndex(int index) {
    marks.add(buffer.length());
    buffer.append("/[").append(index).append(']');
  }

  /** Adds a level for an object that adds no text of its own. */
  public void appendObject() {
    marks.add(buffer.length());
  }

  /** Adds a level for a part that is left out of the path. */
  public void skip() {
    marks.add(buffer.length());
  }

  /** Takes off the last level; does nothing when the builder is empty. */
  public void pop() {
    if (!marks.isEmpty())
      buffer.setLength(marks.remove(marks.size() - 1));
  }

  public int length() {
    return buffer.length();
  }

  @Override
  public String toString() {
    return buffer.toString();
  }

  /** True if the key is one of the paths in the list, ignoring case. */
  public static boolean matches(List<String> paths, String key) {
    for (String path : paths) {
      if (path.equalsIgnoreCase(key))
        return true;
    }
    return false;
  }
}
