package QuaraTor;

import java.util.Hashtable;
import java.util.Map;

/**
 * The settings a connection was made with: the merged properties under normalized keys (lower
 * case, no spaces or underscores), and every key the caller and the URL gave.
 */
public class ConnectionSettings {
  private final String kind;
  private final String text;
  private final Hashtable properties;
  private final Hashtable fullProperties;

  public ConnectionSettings(String kind, String text, Hashtable properties, Hashtable fullProperties) {
    this.kind = kind;
    this.text = text;
    this.properties = properties;
    this.fullProperties = fullProperties;
  }

  public static String normalize(String name) {
    return name.replace(" ", "").replace("_", "").toLowerCase();
  }

  /**
   * The value of a property by any spelling of its name, or null: the merged value, else the
   * value the caller or the URL gave for a property that was not merged.
   */
  public String get(String name) {
    Object value = properties.get(normalize(name));
    if (value == null && fullProperties != null) {
      value = fullProperties.get(normalize(name));
    }
    return value == null ? null : value.toString();
  }

  public void set(String name, String value) {
    properties.put(normalize(name), value);
  }

  public Map getProperties() {
    return properties;
  }

  public Map getFullProperties() {
    return fullProperties;
  }

  public String getKind() {
    return kind;
  }

  public String getText() {
    return text;
  }
}
