package QuaraTor;

/** Keeps an open cursor in an ObjectCache. */
public class CursorHolder {
  public final QueryCursor cursor;

  public CursorHolder(QueryCursor cursor) {
    this.cursor = cursor;
  }
}
