package QuaraTor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The context an operation runs in: its input item, the attributes and connection settings it
 * shares with the sessions it starts, and the output row it builds. setOutput fills the current
 * row; pushRow hands it to the row listener, or keeps it in getRows when no listener is set, and
 * starts a new row.
 */
public class Session implements OperationInput {
  private final Map<String, Object> attributes;
  private final Map<String, String> settings;
  private final List<ResultRow> rows = new ArrayList<ResultRow>();
  private ResultRow current = new ResultRow();
  private RowListener listener;
  private PropertyBag input = new PropertyBag();
  private ProviderConnection connection;

  public Session() {
    this.attributes = new HashMap<String, Object>();
    this.settings = new HashMap<String, String>();
  }

  /** A session that shares the attributes, settings and connection of its parent. */
  public Session(Session parent) {
    this.attributes = parent.attributes;
    this.settings = parent.settings;
    this.connection = parent.connection;
  }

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
    return settings.get(ConnectionSettings.normalize(name));
  }

  public void setSetting(String name, String value) {
    settings.put(ConnectionSettings.normalize(name), value);
  }

  public ProviderConnection getConnection() {
    return connection;
  }

  /** Binds the session to a provider connection and takes its settings. */
  public void setConnection(ProviderConnection connection) {
    this.connection = connection;
    if (connection instanceof ConnectionConfigurer) {
      Map<?, ?> all = ((ConnectionConfigurer) connection).getSettings().getFullProperties();
      for (Map.Entry<?, ?> e : all.entrySet()) {
        settings.put(e.getKey().toString(), String.valueOf(e.getValue()));
      }
      Map<?, ?> merged = ((ConnectionConfigurer) connection).getSettings().getProperties();
      for (Map.Entry<?, ?> e : merged.entrySet()) {
        settings.put(e.getKey().toString(), String.valueOf(e.getValue()));
      }
    }
  }

  /** The item the operation reads its options from. */
  public PropertyBag getInput() {
    return input;
  }

  public void setInput(PropertyBag input) {
    this.input = input;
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

  /**
   * Runs the named operation with these options. Each row it pushes becomes this session's output
   * and is handed to the listener.
   */
  public void execute(String operation, PropertyBag options, RowListener rowListener) throws DataException {
    Session child = new Session(this);
    child.setInput(options);
    child.setRowListener(row -> {
      for (String name : row.names()) {
        setOutput(name, row.get(name));
      }
      rowListener.onRecord(row);
    });
    try {
      OperationRegistry.create(operation).execute(child);
    } catch (ProcessingException e) {
      throw ExceptionUtil.wrap(e);
    }
  }

  /** Opens a cursor over the rows of the named operation. */
  public QueryCursor openCursor(String operation, PropertyBag options) throws DataException {
    Session child = new Session(this);
    child.setInput(options);
    try {
      return new QueryCursor(OperationRegistry.create(operation).open(child));
    } catch (ProcessingException e) {
      throw ExceptionUtil.wrap(e);
    }
  }

  // The op context roles (ExecutionContext, OperationInput) over the members above.

  @Override
  public Object getObject(String name) {
    return getAttribute(name);
  }

  /** The input value, else the connection setting, else the property's default. */
  @Override
  public String getProperty(String name) {
    String value = input.get(name);
    if (value == null) {
      value = getSetting(name);
    }
    return value != null ? value : DriverUtils.propertyDefault(name);
  }

  /** The connection's own bag, or the input when the session has no such connection. */
  @Override
  public PropertyBag getProperties() {
    return connection instanceof DriverConnection ? ((DriverConnection) connection).getProperties() : input;
  }

  @Override
  public Row newRow() {
    return new Row();
  }

  /** The output row being built. */
  @Override
  public Row getVariables() {
    return new Row(current);
  }

  @Override
  public void flushResult() throws DriverException {
    try {
      pushRow();
    } catch (DataException e) {
      throw Errors.fromCause(e);
    }
  }

  @Override
  public String get(String name) {
    return input.get(name);
  }

  @Override
  public void set(String name, String value) throws DataException {
    setOutput(name, value);
  }

  @Override
  public void pushOutput() throws DataException {
    pushRow();
  }
}
