package QuaraTor;

import java.util.LinkedHashMap;
import java.util.Map;

/** The named values of a workflow, loaded from a StateReader. Names ignore case. */
public class WorkflowState {
  private final Map<String, String> values = new LinkedHashMap<String, String>();

  /** Takes every pair the reader gives; with replace the values held before are dropped first. */
  public void load(StateReader reader, boolean replace) {
    if (replace) {
      values.clear();
    }
    while (reader.next()) {
      values.put(reader.getName().toLowerCase(), reader.getValue());
    }
  }

  public String get(String name) {
    return values.get(name.toLowerCase());
  }
}
