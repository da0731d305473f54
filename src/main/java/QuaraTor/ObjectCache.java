package QuaraTor;

import java.util.HashMap;
import java.util.Map;

/** Objects kept between the calls of one query, such as its open cursors. */
public class ObjectCache {
  private final Map<String, Object> objects = new HashMap<String, Object>();

  public Object get(String key) {
    return objects.get(key);
  }

  public void put(String key, Object value) {
    objects.put(key, value);
  }

  public void remove(String key) {
    objects.remove(key);
  }
}
