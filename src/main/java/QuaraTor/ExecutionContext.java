package QuaraTor;

/**
 * The context a statement handler runs in; Session is one. Objects are the session's attributes;
 * a property is the op's input value, else the connection setting, else the property's default;
 * getProperties is the connection's own bag (its settings and the state it keeps, such as the
 * current batch). getVariables is the output row that flushResult hands on.
 */
public interface ExecutionContext {
  Object getObject(String name);

  void setAttribute(String name, Object value);

  String getProperty(String name);

  PropertyBag getProperties();

  ProviderConnection getConnection();

  Row newRow();

  Row getVariables();

  void flushResult() throws DriverException;
}
