package QuaraTor;

import java.util.Iterator;

/**
 * A cursor over an operation's rows. Each next moves by the step; past the timeout (in seconds,
 * 0 for none) from the cursor's opening, next fails.
 */
public class QueryCursor {
  private final Iterator<ResultRow> rows;
  private final long opened = System.currentTimeMillis();
  private ResultRow current;
  private int fetchSize;
  private int step = 1;
  private int timeout;

  public QueryCursor(Iterator<ResultRow> rows) {
    this.rows = rows;
  }

  public void setFetchSize(int fetchSize) {
    this.fetchSize = fetchSize;
  }

  public int getFetchSize() {
    return fetchSize;
  }

  public void setStep(int step) {
    this.step = Math.max(step, 1);
  }

  public void setTimeout(int seconds) {
    this.timeout = seconds;
  }

  public boolean next() throws DataException {
    if (timeout > 0 && System.currentTimeMillis() - opened > timeout * 1000L) {
      throw new DataException("Timeout", "The read did not finish within " + timeout + " seconds.");
    }
    current = null;
    for (int i = 0; i < step; i++) {
      if (!rows.hasNext()) {
        return false;
      }
      current = rows.next();
    }
    return true;
  }

  public ResultRow current() {
    return current;
  }

  /** Pushes the current row to the session. */
  public void writeTo(Session session) throws DataException {
    for (String name : current.names()) {
      session.setOutput(name, current.get(name));
    }
    session.pushRow();
  }
}
