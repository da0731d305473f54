package QuaraTor;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the subtree being collected as compact JSON text. push names the value that the next
 * opened array or object stands for; when that one closes, isComplete is true and key and value
 * give the name and its JSON text until reset. Keyed values may nest: an inner one's text is also
 * part of the outer one's.
 */
public class ScopeStack {
  private static class Frame {
    final char kind;
    final int start;
    final String key;
    boolean hasItems;

    Frame(char kind, int start, String key) {
      this.kind = kind;
      this.start = start;
      this.key = key;
    }
  }

  private final StringBuilder text = new StringBuilder();
  private final List<Frame> frames = new ArrayList<Frame>();
  private String pendingKey;
  private boolean complete;
  private String doneKey;
  private String doneValue;

  /** True when no array or object is open and none is named to open. */
  public boolean isEmpty() {
    return frames.isEmpty() && pendingKey == null;
  }

  /** The number of open arrays and objects. */
  public int size() {
    return frames.size();
  }

  /** Names the value that the next opened array or object stands for. */
  public void push(String key) {
    pendingKey = key;
  }

  /** Opens an array, under the given name when the enclosing scope is an object. */
  public void pushIndex(String name) {
    open(name, '[');
  }

  /** Opens an object, under the given name when the enclosing scope is an object. */
  public void pushName(String name) {
    open(name, '{');
  }

  public void closeArray() {
    close(']');
  }

  public void closeObject() {
    close('}');
  }

  /** Adds a value given as JSON text, under the given name when the open scope is an object. */
  public void addField(String name, String value) {
    startItem(name);
    text.append(value);
  }

  public boolean isComplete() {
    return complete;
  }

  /** The name of the value that has just completed. */
  public String key() {
    return doneKey;
  }

  /** The JSON text of the value that has just completed. */
  public String value() {
    return doneValue;
  }

  /** Clears the completed value; the text is cleared too once no scope is open. */
  public void reset() {
    complete = false;
    doneKey = null;
    doneValue = null;
    if (frames.isEmpty())
      text.setLength(0);
  }

  private void open(String name, char kind) {
    startItem(name);
    frames.add(new Frame(kind, text.length(), pendingKey));
    pendingKey = null;
    text.append(kind);
  }

  private void close(char kind) {
    Frame frame = frames.remove(frames.size() - 1);
    text.append(kind);
    if (frame.key != null) {
      complete = true;
      doneKey = frame.key;
      doneValue = text.substring(frame.start);
    }
  }

  private void startItem(String name) {
    if (frames.isEmpty())
      return;
    Frame frame = frames.get(frames.size() - 1);
    if (frame.hasItems)
      text.append(',');
    frame.hasItems = true;
    if (frame.kind == '{')
      quote(name == null ? "" : name);
  }

  private void quote(String name) {
    text.append('"');
    for (int i = 0; i < name.length(); i++) {
      char ch = name.charAt(i);
      if (ch == '"' || ch == '\\')
        text.append('\\').append(ch);
      else if (ch < 0x20)
        text.append(String.format("\\u%04x", (int) ch));
      else
        text.append(ch);
    }
    text.append("\":");
  }
}
