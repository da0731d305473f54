package QuaraTor;

import core.ColumnInfo;
import core.TableInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * What the engine gives back for a statement: typed rows under their columns with a cursor
 * (1-based column numbers), or the count of rows a change touched.
 */
public class DataSet {
  private final ColumnInfo[] columns;
  private final TableInfo table;
  private final List<Object[]> rows;
  private final int updateCount;
  private int position = -1;
  private boolean procedureResult;

  public DataSet(ColumnInfo[] columns, TableInfo table, List<Object[]> rows) {
    this.columns = columns;
    this.table = table;
    this.rows = rows;
    this.updateCount = -1;
  }

  public DataSet(int updateCount) {
    this.columns = new ColumnInfo[0];
    this.table = null;
    this.rows = new ArrayList<Object[]>();
    this.updateCount = updateCount;
  }

  public boolean isResult() {
    return updateCount < 0;
  }

  /** Whether the rows are a procedure's result. */
  public boolean isProcedureResult() {
    return procedureResult;
  }

  public void setProcedureResult(boolean procedureResult) {
    this.procedureResult = procedureResult;
  }

  public int getUpdateCount() {
    return updateCount;
  }

  public ColumnInfo[] getColumns() {
    return columns;
  }

  public TableInfo getTable() {
    return table;
  }

  public int getRowCount() {
    return rows.size();
  }

  public boolean next() {
    if (position < rows.size()) {
      position++;
    }
    return position < rows.size();
  }

  public int getPosition() {
    return position;
  }

  public Object getValue(int column) {
    return rows.get(position)[column - 1];
  }

  public String getString(int column) {
    Object value = getValue(column);
    return value == null ? null : value.toString();
  }

  /** The 1-based number of the column with this label or name, ignoring case; 0 when absent. */
  public int findColumn(String name) {
    for (int i = 0; i < columns.length; i++) {
      if (columns[i].getLabel().equalsIgnoreCase(name)) {
        return i + 1;
      }
    }
    for (int i = 0; i < columns.length; i++) {
      if (columns[i].getName().equalsIgnoreCase(name)) {
        return i + 1;
      }
    }
    return 0;
  }
}
