package QuaraTor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named values of an item, names matched without regard to case. A name ending in '#' holds a list:
 * setting "colname#" adds to the values of "colname"; get gives the first value as text.
 */
public class PropertyBag {
  private final Map<String, List<Object>> values = new LinkedHashMap<String, List<Object>>();
  private final Map<String, String> names = new LinkedHashMap<String, String>();

  private static String key(String name) {
    return (name.endsWith("#") ? name.substring(0, name.length() - 1) : name).toLowerCase();
  }

  public void set(String name, Object value) {
    String key = key(name);
    names.putIfAbsent(key, name.endsWith("#") ? name.substring(0, name.length() - 1) : name);
    List<Object> list = values.get(key);
    if (list == null || !name.endsWith("#")) {
      list = new ArrayList<Object>();
      values.put(key, list);
    }
    list.add(value);
  }

  public String get(String name) {
    Object value = getObject(name);
    return value == null ? null : value.toString();
  }

  public Object getObject(String name) {
    List<Object> list = values.get(key(name));
    return list == null || list.isEmpty() ? null : list.get(0);
  }

  /** Every value of a list name, as text. */
  public List<String> getAll(String name) {
    List<String> result = new ArrayList<String>();
    List<Object> list = values.get(key(name));
    if (list != null) {
      for (Object o : list) {
        result.add(o == null ? null : o.toString());
      }
    }
    return result;
  }

  public boolean has(String name) {
    return values.containsKey(key(name));
  }

  public void remove(String name) {
    values.remove(key(name));
    names.remove(key(name));
  }

  public List<String> names() {
    return new ArrayList<String>(names.values());
  }

  public void putAll(PropertyBag other) {
    for (Map.Entry<String, List<Object>> e : other.values.entrySet()) {
      values.put(e.getKey(), new ArrayList<Object>(e.getValue()));
      names.putIfAbsent(e.getKey(), other.names.get(e.getKey()));
    }
  }
}
