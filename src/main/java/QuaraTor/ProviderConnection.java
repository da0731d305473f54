package QuaraTor;

/** The provider connection as the operations see it. */
public interface ProviderConnection {
  String getCatalog();

  String getSchema();
}
