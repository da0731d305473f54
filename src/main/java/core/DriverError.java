package core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One error record of a driver failure: where it came from (the source), its code and message,
 * named properties, and the record of its cause, if any.
 */
public class DriverError {
  private final String source;
  private final String code;
  private final String message;
  private final DriverError next;
  private final Map<String, String> properties = new LinkedHashMap<String, String>();

  public DriverError(String source, String code, String message, DriverError next) {
    this.source = source;
    this.code = code;
    this.message = message;
    this.next = next;
    properties.put("source", source);
    properties.put("code", code);
    properties.put("message", message);
  }

  public String getSource() {
    return source;
  }

  public String getCode() {
    return code;
  }

  /** The code as a number; a code that is not a number gives -1. */
  public int getErrorCode() {
    try {
      return Integer.parseInt(code.trim());
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  public String getMessage() {
    return message;
  }

  public DriverError getNext() {
    return next;
  }

  public String getProperty(String name) {
    return properties.get(name.toLowerCase());
  }

  public void setProperty(String name, String value) {
    properties.put(name.toLowerCase(), value);
  }
}
