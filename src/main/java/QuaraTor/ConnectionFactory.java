package QuaraTor;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes ConnectionSettings. Settings made with UseConnectionPooling=true are kept under their
 * connection text, so a later connection with the same text reuses them.
 */
public class ConnectionFactory {
  private static final ConnectionFactory instance = new ConnectionFactory();
  private final Map<String, ConnectionSettings> pooled = new ConcurrentHashMap<String, ConnectionSettings>();

  public static ConnectionFactory getInstance() {
    return instance;
  }

  /** The pooled settings for this exact text, or null. */
  public ConnectionSettings lookup(String text) {
    return pooled.get(text);
  }

  public ConnectionSettings create(String kind, String text, Hashtable properties, Hashtable fullProperties) {
    ConnectionSettings settings = lookup(text);
    if (settings != null) {
      return settings;
    }
    settings = new ConnectionSettings(kind, text, properties, fullProperties);
    if (SettingsReader.parseBoolean(settings.get("UseConnectionPooling"), false)) {
      pooled.put(text, settings);
    }
    return settings;
  }
}
