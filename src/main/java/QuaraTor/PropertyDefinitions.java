package QuaraTor;

/**
 * A cursor over a property table. hasNextDefinition moves to the next row and tells whether there
 * is one; getField reads a field of the current row (0 name, 3 default, 4 choices, 5 description,
 * 6 required).
 */
public class PropertyDefinitions {
  public static final int FIELDS = 19;

  private final String[] table;
  private int row = -1;

  public PropertyDefinitions(ConnectionPropertyProvider provider) {
    this.table = provider.getConnectionProperties();
  }

  public boolean hasNextDefinition() {
    if ((row + 1) * FIELDS >= table.length) {
      return false;
    }
    row++;
    return true;
  }

  public String getField(int index) {
    return table[row * FIELDS + index];
  }

  public boolean isRequired() {
    return "true".equalsIgnoreCase(getField(6));
  }
}
