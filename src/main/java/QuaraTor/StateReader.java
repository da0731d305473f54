package QuaraTor;

import java.util.ArrayList;
import java.util.List;

/** Reads the name and value pairs of a saved state one at a time. */
public class StateReader {
  private final List<String[]> entries = new ArrayList<String[]>();
  private int position = -1;

  /** A reader over the values of a property set, each name with its first value. */
  public static StateReader fromProperties(PropertySet properties) {
    StateReader reader = new StateReader();
    for (String name : properties.names()) {
      reader.entries.add(new String[] {name, properties.get(name)});
    }
    return reader;
  }

  /** Steps to the next pair; false after the last. */
  public boolean next() {
    return ++position < entries.size();
  }

  public String getName() {
    return entries.get(position)[0];
  }

  public String getValue() {
    return entries.get(position)[1];
  }
}
