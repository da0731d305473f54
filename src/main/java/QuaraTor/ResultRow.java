package QuaraTor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One row an operation pushes: column names in the order they were set, each with its text value.
 * Names are matched without regard to case; typed values are made from the text by the result set.
 */
public class ResultRow {
  private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
  private final Map<String, String> names = new LinkedHashMap<String, String>();

  public void put(String name, String value) {
    String key = name.toLowerCase();
    names.putIfAbsent(key, name);
    values.put(key, value);
  }

  public String get(String name) {
    return values.get(name.toLowerCase());
  }

  public boolean has(String name) {
    return values.containsKey(name.toLowerCase());
  }

  /** The column names as they were first set. */
  public List<String> names() {
    return new ArrayList<String>(names.values());
  }

  public boolean isEmpty() {
    return values.isEmpty();
  }
}
