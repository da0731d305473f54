package QuaraTor;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Streaming JSON parser. It reads JSON text once and reports it as tokens: onOpen and onClose with
 * "{" "}" and "[" "]" around each container, with the quoted member name around each member's
 * value, with "[i]" around each scalar array element, and with "[]" or "{}" for an empty container
 * that is an array element. A scalar comes as its JSON text through onCharacters, then onName.
 * <p>
 * keyBuffer holds the path of the current member ("/json/items/name"; array elements share their
 * array's path). Values whose path lies under the tracked path (setPath) become the columns of a
 * row of the session; each value at the tracked path itself, or each element when it holds an
 * array, closes a row. readTree builds a JsonPathNode tree instead.
 */
public abstract class JsonStreamParser {
  /** The path of the document's root value. */
  public static final String ROOT = "/json";

  /** States of a level: nothing read yet, holds a container, holds a scalar. */
  protected static final int EMPTY = 0;
  protected static final int NESTED = 1;
  protected static final int VALUE = 2;

  private static final Pattern LITERAL = Pattern.compile("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?|true|false|null");

  /** The session that receives the rows. */
  protected Session context;
  /** The open tokens, innermost last. */
  protected Levels levels = new Levels();
  /** The path of the current member. */
  protected PathBuilder keyBuffer;
  /** Gathers the values under the tracked path into rows. */
  protected Tracker tracker = new Tracker();
  /** Paths whose first value is kept in matchedKey. */
  protected List<String> keyList = new ArrayList<String>();
  /** The text of the current value: a scalar decoded (null for null), or "[]" / "{}". */
  protected String currentKey;
  protected String matchedKey;
  protected boolean keyMatched = false;
  /** True while inside the value at the tracked path. */
  protected boolean started = false;
  /** Whether the token just opened is an array or an object. */
  protected boolean inArray = false;
  protected boolean inObject = false;
  /** True while the current row has no value yet; such a row is not pushed. */
  protected boolean pendingClose = true;
  /** An error raised in a callback that cannot throw; parsing stops with it. */
  protected Exception failure;
  /** Column names by path, used before the names made from the paths. */
  protected Hashtable elementMap;

  private int startLevel;

  public JsonStreamParser(Session session) {
    this.context = session;
    this.keyBuffer = new PathBuilder(session);
    keyBuffer.start(ROOT);
  }

  /** Sets the tracked path, e.g. "/json/items"; the default is the root. */
  public void setPath(String path) {
    tracker.setPath(path);
  }

  /** Sets the column names to use for paths. */
  public void setElementMap(Hashtable elementMap) throws DataException {
    this.elementMap = elementMap;
  }

  /** Parses the whole text, pushing the rows to the session. */
  public void parse(String json) throws DataException {
    parse(new StringReader(json));
  }

  /** Parses the whole stream, pushing the rows to the session. */
  public void parse(Reader in) throws DataException {
    Source src = new Source(in);
    try {
      src.skipSpace();
      readValue(src, -1);
      src.end();
    }
    catch (IOException e) {
      throw ExceptionUtil.fromError(new ErrorInfo(ErrorSource.DATA_SOURCE, "Cannot read the JSON text: " + e.getMessage()));
    }
  }

  /**
   * Builds the tree of a JSON text. The root node is named "json"; each member becomes a child
   * named after it, each array element an unnamed child, and each scalar the text of its node
   * (empty for null).
   */
  public static JsonPathNode readTree(String json) throws DataException {
    Source src = new Source(new StringReader(json));
    JsonPathNode root = new JsonPathNode(null, "json", 0);
    try {
      src.skipSpace();
      readNode(src, root);
      src.end();
    }
    catch (IOException e) {
      throw ExceptionUtil.fromError(new ErrorInfo(ErrorSource.DATA_SOURCE, "Cannot read the JSON text: " + e.getMessage()));
    }
    root.endIndex = src.pos;
    return root;
  }

  /**
   * Receives an opening token: pushes its level and updates keyBuffer, inArray and inObject.
   */
  public void onOpen(String token) {
    Level parent = levels.top();
    if (parent != null) {
      parent.depth++;
      if (parent.state == EMPTY)
        parent.state = NESTED;
    }
    inArray = token.equals("[");
    inObject = token.equals("{");
    // an empty container in an array has no level of its own
    if (isCompact(token))
      return;

    Level level = levels.push(token);
    if (level.isName()) {
      int before = keyBuffer.length();
      keyBuffer.append(normalize(token));
      level.keyed = keyBuffer.length() != before;
    }
    if (!started && keyBuffer.toString().equals(tracker.getPath())) {
      started = true;
      startLevel = levels.size();
    }
  }

  /**
   * Receives the JSON text of a scalar, or of an empty container in an array.
   */
  public void onCharacters(String text) {
    currentKey = decode(text);
    Level top = levels.top();
    if (top != null && (top.isName() || top.token.startsWith("[") && top.token.length() > 1))
      top.state = VALUE;
  }

  /**
   * Receives a closing token: ends a row when a value at the tracked path closes, then pops the
   * level.
   */
  public void onClose(String token) {
    boolean atPath = started && keyBuffer.toString().equals(tracker.getPath());
    if (isCompact(token)) {
      if (atPath)
        endRow();
      return;
    }

    Level level = levels.pop();
    // an array at the path gives one row per element; a member that held a container finds its
    // row already pushed
    if (atPath && !token.equals("]"))
      endRow();
    if (level.keyed)
      keyBuffer.pop();
    if (started && levels.size() < startLevel)
      started = false;
  }

  /**
   * Receives each scalar after its text; keyBuffer holds its path and currentKey its text.
   */
  protected abstract void onName(String name) throws DataException;

  /**
   * The plain form of a token: a member name decoded, "" for an empty container, other tokens as
   * they are.
   */
  protected String normalize(String token) {
    if (token == null || isCompact(token))
      return "";
    if (token.startsWith("\""))
      return decode(token);
    return token;
  }

  /** The member name of level i, or dflt when level i is no member. */
  protected String levelName(int i, String dflt) {
    if (i < 0 || i >= levels.size() || !levels.get(i).isName())
      return dflt;
    return normalize(levels.tokenAt(i));
  }

  /** True if level i is a member name, which adds no container of its own. */
  protected boolean skipLevel(Levels levels, int i) {
    return i >= 0 && i < levels.size() && levels.get(i).isName();
  }

  private void endRow() {
    try {
      tracker.pushRow();
    }
    catch (DataException e) {
      failure = e;
    }
  }

  private void check() throws DataException {
    if (failure == null)
      return;
    if (failure instanceof DataException)
      throw (DataException) failure;
    throw new DataException(ErrorSource.DATA_SOURCE.code(), String.valueOf(failure.getMessage()), failure);
  }

  private void readValue(Source src, int index) throws IOException, DataException {
    int ch = src.peek();
    if (ch == '{' || ch == '[') {
      char close = ch == '{' ? '}' : ']';
      src.next();
      src.skipSpace();
      if (index >= 0 && src.peek() == close) {
        src.next();
        String token = ch == '{' ? "{}" : "[]";
        onOpen(token);
        check();
        onCharacters(token);
        check();
        onClose(token);
        check();
        return;
      }
      onOpen(String.valueOf((char) ch));
      check();
      if (src.peek() != close) {
        int i = 0;
        do {
          src.skipSpace();
          if (ch == '{') {
            String name = src.readString();
            src.skipSpace();
            src.expect(':');
            src.skipSpace();
            onOpen(name);
            check();
            readValue(src, -1);
            onClose(name);
            check();
          }
          else {
            readValue(src, i++);
          }
          src.skipSpace();
        } while (src.accept(','));
      }
      src.expect(close);
      onClose(String.valueOf(close));
      check();
    }
    else {
      String text = src.readScalar();
      String token = index >= 0 ? "[" + index + "]" : null;
      if (token != null) {
        onOpen(token);
        check();
      }
      onCharacters(text);
      check();
      onName(levelName(levels.size() - 1, token));
      if (matchedKey != null)
        keyMatched = true;
      if (token != null) {
        onClose(token);
        check();
      }
    }
  }

  private static void readNode(Source src, JsonPathNode node) throws IOException, DataException {
    int ch = src.peek();
    if (ch == '{' || ch == '[') {
      char close = ch == '{' ? '}' : ']';
      src.next();
      src.skipSpace();
      if (src.peek() != close) {
        int i = 0;
        do {
          src.skipSpace();
          JsonPathNode child;
          if (ch == '{') {
            int start = src.pos;
            String name = decode(src.readString());
            src.skipSpace();
            src.expect(':');
            src.skipSpace();
            child = new JsonPathNode(node, name, start);
          }
          else {
            child = new JsonPathNode(node, src.pos);
          }
          child.setSequence(i++);
          node.addChild(child);
          readNode(src, child);
          child.endIndex = src.pos;
          src.skipSpace();
        } while (src.accept(','));
      }
      src.expect(close);
    }
    else {
      String text = decode(src.readScalar());
      node.setText(text == null ? "" : text);
    }
  }

  private static boolean isCompact(String token) {
    return token.equals("[]") || token.equals("{}");
  }

  // Decodes a JSON string; null gives null and other text stays as it is
  private static String decode(String text) {
    if (text == null || text.equals("null"))
      return null;
    if (!text.startsWith("\""))
      return text;
    StringBuilder out = new StringBuilder();
    for (int i = 1; i < text.length() - 1; i++) {
      char ch = text.charAt(i);
      if (ch != '\\') {
        out.append(ch);
        continue;
      }
      ch = text.charAt(++i);
      switch (ch) {
        case 'b': out.append('\b'); break;
        case 'f': out.append('\f'); break;
        case 'n': out.append('\n'); break;
        case 'r': out.append('\r'); break;
        case 't': out.append('\t'); break;
        case 'u':
          out.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
          i += 4;
          break;
        default: out.append(ch);
      }
    }
    return out.toString();
  }

  /** One open token. */
  protected static class Level {
    final String token;
    int depth = -1;
    int state = EMPTY;
    boolean keyed;

    Level(String token) {
      this.token = token;
    }

    boolean isName() {
      return token.startsWith("\"");
    }
  }

  /**
   * The open tokens. depthAt gives the index of the level's current child (the element index in
   * an array), state the state of the innermost level.
   */
  protected static class Levels {
    private final List<Level> list = new ArrayList<Level>();

    public int size() {
      return list.size();
    }

    public String tokenAt(int i) {
      return list.get(i).token;
    }

    public int depthAt(int i) {
      return list.get(i).depth;
    }

    public int state() {
      return list.isEmpty() ? EMPTY : top().state;
    }

    Level get(int i) {
      return list.get(i);
    }

    Level top() {
      return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    Level push(String token) {
      Level level = new Level(token);
      list.add(level);
      return level;
    }

    Level pop() {
      return list.remove(list.size() - 1);
    }
  }

  /**
   * Sets the values under the tracked path as outputs of the session's current row, named by
   * their path below it ("tags[0]", "meta.a"; the tracked path's own last name for a value at
   * it), and pushes the row.
   */
  protected class Tracker {
    private boolean enabled = false;
    private String path = ROOT;

    public boolean isEnabled() {
      return enabled;
    }

    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }

    public String getPath() {
      return path;
    }

    public void setPath(String path) {
      this.path = path;
    }

    /** Records a value for its path; values outside the tracked path are left out. */
    public void addValue(String key, String value) throws DataException {
      String column = columnOf(key);
      if (!enabled || column == null)
        return;
      context.setOutput(column, value);
      pendingClose = false;
    }

    void pushRow() throws DataException {
      if (!pendingClose)
        context.pushRow();
      pendingClose = true;
    }

    private String columnOf(String key) {
      if (elementMap != null && elementMap.get(key) != null)
        return String.valueOf(elementMap.get(key));
      if (key.equals(path))
        return path.substring(path.lastIndexOf('/') + 1);
      if (!key.startsWith(path + "/"))
        return null;
      return key.substring(path.length() + 1).replace("/[", "[").replace('/', '.');
    }
  }

  // Reads characters with one character of lookahead
  private static final class Source {
    private final Reader in;
    private int ahead = -2;
    int pos = 0;

    Source(Reader in) {
      this.in = in;
    }

    int peek() throws IOException {
      if (ahead == -2)
        ahead = in.read();
      return ahead;
    }

    int next() throws IOException {
      int ch = peek();
      ahead = -2;
      if (ch != -1)
        pos++;
      return ch;
    }

    boolean accept(char ch) throws IOException {
      if (peek() != ch)
        return false;
      next();
      return true;
    }

    void skipSpace() throws IOException {
      while (peek() == ' ' || peek() == '\t' || peek() == '\n' || peek() == '\r')
        next();
    }

    void expect(char ch) throws IOException, DataException {
      if (peek() != ch)
        throw error("'" + ch + "' expected");
      next();
    }

    void end() throws IOException, DataException {
      skipSpace();
      if (peek() != -1)
        throw error("text after the end of the document");
    }

    // A string with its quotes and escapes as written
    String readString() throws IOException, DataException {
      expect('"');
      StringBuilder out = new StringBuilder("\"");
      while (true) {
        int ch = next();
        if (ch == -1 || ch < 0x20)
          throw error("unterminated string");
        out.append((char) ch);
        if (ch == '"')
          return out.toString();
        if (ch == '\\') {
          ch = next();
          if (ch == -1 || "\"\\/bfnrtu".indexOf(ch) < 0)
            throw error("invalid escape");
          out.append((char) ch);
          for (int i = 0; ch == 'u' && i < 4; i++) {
            int hex = next();
            if (hex == -1 || Character.digit(hex, 16) < 0)
              throw error("invalid escape");
            out.append((char) hex);
          }
        }
      }
    }

    // A string, number, true, false or null as written
    String readScalar() throws IOException, DataException {
      if (peek() == '"')
        return readString();
      StringBuilder out = new StringBuilder();
      while (peek() != -1 && (Character.isLetterOrDigit(peek()) || "+-.".indexOf(peek()) >= 0))
        out.append((char) next());
      if (!LITERAL.matcher(out).matches())
        throw error("value expected");
      return out.toString();
    }

    DataException error(String message) {
      return ExceptionUtil.fromError(new ErrorInfo(ErrorSource.DATA_SOURCE, "Invalid JSON at position " + pos + ": " + message));
    }
  }
}
