package QuaraTor;

import java.util.Hashtable;

/**
 * JSON stream handler that collects values for tracked paths and can emit
 * nested subtrees as compact JSON text.
 */
public class JsonStreamHandler extends JsonStreamParser {

  // Depth limit and state flags
  protected int maxDepth = 0;
  /**
   * While true, opening an object does not start a collection scope in onOpen.
   */
  protected boolean rootPending = true;
  /**
   * When true, every scope pushed in onOpen records its path in typeMap.
   */
  protected boolean trackTypes = false;

  // Tracks open scopes while values are being collected
  protected ScopeStack resultBuilder = new ScopeStack();

  // Accumulates character data between open and close tokens
  protected StringBuffer textBuffer = new StringBuffer();

  // Builds compact JSON text for nested subtrees when a depth limit applies
  protected PathBuilder jsonBuilder;
  protected StringBuilder builderBuffer;

  // Container type names keyed by path ("object" / "array")
  protected Hashtable<String, String> typeMap = new Hashtable<String, String>();

  /**
   * Creates a handler bound to the given session and enables path tracking.
   */
  public JsonStreamHandler(Session session) throws DataException {
    super(session);
    // Built after super(session) returns, using the context that the parent constructor leaves
    // available.
    this.jsonBuilder = new PathBuilder(this.context);
    // builderBuffer is the builder's own buffer, so it always shows the builder's current text.
    this.builderBuffer = jsonBuilder.buffer();
    // Tracking must be on: onOpen returns early and onName records nothing while the tracker is
    // disabled.
    this.tracker.setEnabled(true);
  }

  /**
   * Not supported by this handler.
   */
  @Override
  public void setElementMap(Hashtable elementMap) throws DataException {
    // Always fails; this handler works from tracked paths only.
    throw ExceptionUtil.fromError(new ErrorInfo(ErrorSource.DATA_SOURCE, "ElementMap is not available here.  Please use JsonStream, JsonStreamIndexed or JsonStreamAggregates"));
  }

  /**
   *  Receives character data.
   */
  @Override
  public void onCharacters(String text) {
    // The parent sees the text first. Exceptions are stored in failure because this callback
    // cannot throw.
    super.onCharacters(text);

    try {
      // Capture text to the value buffer
      if (!resultBuilder.isEmpty())
        textBuffer.append(text);
    }
    catch (Exception e) {
      failure = e;
    }
  }

  /**
   *  Receives opening tokens.
   */
  @Override
  public void onOpen(String token) {
    // After any stored failure, later opening tokens are ignored.
    if (failure != null) return;
    // The parent runs first so that levels, keyBuffer, inArray and inObject already describe the
    // new token.
    super.onOpen(token);
    String tkn = normalize(token);

    if (!tracker.isEnabled())
      return;

    // Ignore the array start at the tracked path itself
    if (started && inArray && keyBuffer.length() == tracker.getPath().length())
      return;

    try {
      // A new scope starts only when none is open and the key lies deeper than the tracked path.
      if (resultBuilder.isEmpty()) {
        if (inObject && !rootPending) {
          // Open a scope for an object below the tracked path
          if (keyBuffer.length() > tracker.getPath().length()) {
            String path = keyBuffer.toString();
            resultBuilder.push(path);
            if (trackTypes)
              typeMap.put(path, "object");
          }
        }
        else if (inArray && keyBuffer.length() > tracker.getPath().length()) {
          String path = keyBuffer.toString();
          resultBuilder.push(path);
          if (trackTypes)
            typeMap.put(path, "array");

          // Start the compact JSON text for this subtree
          if (hasDepthLimit()) {
            // If the builder already holds text, only the parent level's name is added; otherwise
            // the subtree starts at that path.
            if (jsonBuilder.length() > 0)
              jsonBuilder.append(this.levelName(levels.size() - 2, null));
            else
              jsonBuilder.start(path);
          }
        }
      }
      else if (jsonBuilder.length() > 0) {
        // A token that opens no array or object (a member name, element index or empty container)
        // is appended in its normalized form.
        if (!inArray && !inObject) {
          jsonBuilder.append(tkn);
        }
        else {
          // Find the nearest enclosing level that is not skipped
          int i = levels.size() - 2;
          // Starts at the parent of the new level and steps outward past skipped levels.
          while (skipLevel(levels, i))
            i--;

          // Check parent levels against the depth limit
          if (withinDepth(levels.depthAt(i))) {
            if (levels.tokenAt(i).equals("["))
              jsonBuilder.appendIndex(levels.depthAt(i));
            else
              jsonBuilder.appendObject();

            // At most one extra scope is pushed from the builder, and only while the stack holds
            // fewer than two.
            if (resultBuilder.size() < 2) {
              if (inObject && !rootPending) {
                String path = jsonBuilder.toString();
                resultBuilder.push(path);
                if (trackTypes)
                  typeMap.put(path, "object");
              }
              else if (inArray && hasDepthLimit()) {
                String path = jsonBuilder.toString();
                resultBuilder.push(path);
                if (trackTypes)
                  typeMap.put(path, "array");
              }
            }
          }
          else {
            // Levels at or beyond the depth limit are skipped rather than appended.
            jsonBuilder.skip();
          }
        }
      }

      // Push the current key while values are being collected
      if (!resultBuilder.isEmpty())
      {
        // Arrays push the parent level as an index and objects push it as a name.
        if (inArray) {
          resultBuilder.pushIndex(this.levelName(levels.size() - 2, null));
        }
        else if (inObject) {
          resultBuilder.pushName(this.levelName(levels.size() - 2, null));
        }
      }
    }
    catch (Exception e) {
      failure = e;
    }
  }

  /**
   *  Receives closing tokens.
   */
  @Override
  public void onClose(String token) {
    try {
      // Normalize the JSON token
      String tkn = normalize(token);
      // An empty normalized token marks a compacted empty container such as [] or {}.
      boolean isCompacted = SettingsReader.isEmpty(tkn);

      if (!resultBuilder.isEmpty()) {
        if (tkn.equals("]")) {
          resultBuilder.closeArray();
          // The collected value is emitted once the outermost scope completes, then the builder is
          // reset for the next value.
          if (resultBuilder.isComplete()) {
            emitValue(resultBuilder.key(), resultBuilder.value());
            resultBuilder.reset();
            pendingClose = false;
          }
        }
        else if (tkn.equals("}")) {
          resultBuilder.closeObject();
          if (resultBuilder.isComplete()) {
            emitValue(resultBuilder.key(), resultBuilder.value());
            resultBuilder.reset();
          }
        }
        else if (isCompacted || levels.state() != EMPTY && levels.state() != NESTED) {
          // Builder values are emitted only while at most one scope is open.
          if (resultBuilder.size() < 2 && jsonBuilder.length() > 0) {
            if (isCompacted) {
              // Check the depth for compacted tokens (e.g., [], {})
              int level = levels.depthAt(levels.size() - 1);
              if (withinDepth(level)) {
                jsonBuilder.appendIndex(level);
                emitValue(jsonBuilder.toString(), currentKey);
                // This pop matches the appendIndex above, so the builder returns to its previous
                // path.
                jsonBuilder.pop();
              }
            }
            else {
              emitValue(jsonBuilder.toString(), currentKey);
            }
          }

          // Store the field's text
          if (!resultBuilder.isComplete())
            resultBuilder.addField(tkn, textBuffer.toString());
        }
      }
      else {
        // Outside any scope, an empty container found at the tracked path itself is emitted with
        // its index.
        if (isCompacted && keyBuffer.length() == tracker.getPath().length()) {
          // Check the depth for compacted tokens (e.g., [], {})
          int level = levels.depthAt(levels.size() - 1);
          if (withinDepth(level)) {
            keyBuffer.appendIndex(level);
            emitValue(keyBuffer.toString(), currentKey);
            // This pop matches the appendIndex above, so keyBuffer returns to its previous path.
            keyBuffer.pop();
          }
        }
      }

      if (!isCompacted) {
        // Non-empty closing tokens pop one builder level. The compacted case already popped inside
        // its own branch.
        jsonBuilder.pop();
      }

    	// The parent runs last, so the level checks above still see the level that is closing.
    	super.onClose(token);
    }
    catch (Exception e) {
    	failure = e;
    }
    finally {
    	// The text buffer is cleared even on failure, so text never carries past a closing token.
    	textBuffer.setLength(0);
    }
  }

  /**
   * Checks the current key against configured paths and updates matching state.
   */
  @Override
  protected void onName(String name) throws DataException {
    String key = keyBuffer.toString();

    // This check runs only while keyMatched is false and at least one key is configured.
    if (!keyMatched && keyList.size() > 0) {
      if (PathBuilder.matches(keyList, key)) {
        matchedKey = currentKey;
      }
    }

    // Inside a scope, values are gathered by resultBuilder and not by the tracker.
    if (tracker.isEnabled() && resultBuilder.isEmpty()) {
      tracker.addValue(key, currentKey);
    }
  }

  /**
   * Records a column value in the tracker under its key.
   */
  protected void emitValue(String key, String value) throws DataException {
    tracker.addValue(key, value);
  }

  /**
   * True if a nesting depth limit has been configured.
   */
  private boolean hasDepthLimit() {
    // A value of 0 means no limit. Negative values also count as a limit here.
    return maxDepth != 0;
  }

  /**
   * True if the given depth is within the configured depth limit.
   */
  private boolean withinDepth(int currentDepth) {
    // A negative maxDepth admits every depth. Otherwise the bound is strict: maxDepth 2 admits
    // depths 0 and 1.
    return maxDepth < 0 || currentDepth < maxDepth;
  }
}
