package QuaraTor;

import core.ColumnInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Which columns of a key query's result go to which columns of the table: each result column (the
 * first of a label that repeats) to the table column of that name, which must exist. The values
 * of an INSERT without a column list go by position to the table's writable columns.
 */
public class KeyMapping {
  public final String[] sourceColumns;
  public final ColumnInfo[] targetColumns;

  public KeyMapping(DataSet keys, ParsedQuery statement, ColumnSchema validator, DriverConnection connection) throws DriverException {
    List<ColumnInfo> writable = new ArrayList<ColumnInfo>();
    for (ColumnInfo c : validator.getColumns()) {
      if (!c.isReadOnly()) {
        writable.add(c);
      }
    }
    boolean byPosition = statement.getType() == StatementType.INSERT && statement.getStatement().getColumns().isEmpty();
    List<String> sources = new ArrayList<String>();
    List<ColumnInfo> targets = new ArrayList<ColumnInfo>();
    ColumnInfo[] columns = keys.getColumns();
    for (int i = 0; i < columns.length; i++) {
      String label = columns[i].getLabel();
      if (keys.findColumn(label) != i + 1) {
        continue;
      }
      ColumnInfo target = byPosition ? (i < writable.size() ? writable.get(i) : null) : validator.find(label);
      if (target == null) {
        throw new DriverException("ColumnNotFound", byPosition ? "The table has fewer columns than the statement has values."
            : "The column '" + label + "' does not exist in table `" + statement.getStatement().getTableName() + "`.", null);
      }
      sources.add(label);
      targets.add(target);
    }
    sourceColumns = sources.toArray(new String[0]);
    targetColumns = targets.toArray(new ColumnInfo[0]);
  }
}
