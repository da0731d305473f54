package QuaraTor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The context an operation runs in: its attributes, the settings of the connection it serves, and
 * the output row it builds. setOutput fills the current row; pushRow hands it to the row listener,
 * or keeps it in getRows when no listener is set, and starts a new row.
 */
public class Session {
  private final Map<String, Object> attributes = new HashMap<String, Object>();
  private final Map<String, String> settings = new HashMap<String, String>();
  private final List<ResultRow> rows = new ArrayList<ResultRow>();
  private ResultRow current = new ResultRow();
  private RowListener listener;

  public Object getAttribute(String name) {
    return attributes.get(name.toLowerCase());
  }

  public void setAttribute(String name, Object value) {
    if (value == null) {
      attributes.remove(name.toLowerCase());
    } else {
      attributes.put(name.toLowerCase(), value);
    }
  }

  /** A connection setting by name, or null. */
  public String getSetting(String name) {
    return settings.get(name.toLowerCase());
  }

  public void setSetting(String name, String value) {
    settings.put(name.toLowerCase(), value);
  }

  public void setOutput(String name, String value) throws DataException {
    current.put(name, value);
  }

  public ResultRow getOutput() {
    return current;
  }

  public void pushRow() throws DataException {
    ResultRow row = current;
    current = new ResultRow();
    if (listener != null) {
      listener.onRecord(row);
    } else {
      rows.add(row);
    }
  }

  public void setRowListener(RowListener listener) {
    this.listener = listener;
  }

  public RowListener getRowListener() {
    return listener;
  }

  /** The rows pushed while no listener was set. */
  public List<ResultRow> getRows() {
    return rows;
  }
}
