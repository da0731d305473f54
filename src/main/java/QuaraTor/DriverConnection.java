package QuaraTor;

/** The provider connection as the write ops see it; ConnectionConfigurer is one. */
public interface DriverConnection extends ProviderConnection {
  String getId();

  String getProperty(String name);

  void setProperty(String name, String value);

  /** The connection's own bag: its settings and the state it keeps between statements. */
  PropertyBag getProperties();

  ConnectionConfigurer getEngine();

  ValueUtils getConverter();
}
