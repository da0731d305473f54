package QuaraTor;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one page of rows of a paged read: configure sets the capacity in values and the column
 * names; a row holds one value per column.
 */
public class PageBuffer {
  private String[] columns;
  private int capacity;
  private final List<String[]> rows = new ArrayList<String[]>();

  public boolean isConfigured() {
    return columns != null;
  }

  public void configure(int capacity, String[] columns) {
    this.capacity = capacity;
    this.columns = columns;
  }

  public String[] getColumns() {
    return columns;
  }

  /** How many rows fit in the page. */
  public int getRowCapacity() {
    return columns.length == 0 ? 0 : capacity / columns.length;
  }

  public boolean isFull() {
    return rows.size() >= getRowCapacity();
  }

  /** Adds a row, taking the value of each page column from it. */
  public void add(ResultRow row) {
    String[] values = new String[columns.length];
    for (int i = 0; i < columns.length; i++) {
      values[i] = row.get(columns[i]);
    }
    rows.add(values);
  }

  /** The rows of the page, which then starts empty. */
  public List<String[]> take() {
    List<String[]> page = new ArrayList<String[]>(rows);
    rows.clear();
    return page;
  }
}
