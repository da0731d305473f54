package QuaraTor;

import core.ColumnInfo;

/** The columns a write goes to, found by name without regard to case. */
public class ColumnSchema {
  private final ColumnInfo[] columns;

  public ColumnSchema(ColumnInfo[] columns) {
    this.columns = columns == null ? new ColumnInfo[0] : columns;
  }

  public ColumnInfo[] getColumns() {
    return columns;
  }

  /** The column with this name, or null. */
  public ColumnInfo find(String name) {
    for (ColumnInfo c : columns) {
      if (c.getName().equalsIgnoreCase(name)) {
        return c;
      }
    }
    return null;
  }
}
