/*
 * Turns a select-all into a copy that lists each column MetadataReader reports for its table,
 * unqualified, and keeps the criteria and order. Any other query is returned unchanged.
 */
package QuaraTor;

import core.ColumnInfo;
import java.util.ArrayList;
import java.util.List;

/** Expands a select-all query into a select of each of its table's columns. */
public class QueryExpander {
  public static Query expand(Query query, ProviderConnection connection) throws ProcessingException {
    SelectStatement select = (SelectStatement) query;
    if (!select.isSelectAll()) {
      return select;
    }
    List<SqlColumn> columns = new ArrayList<SqlColumn>();
    for (ColumnInfo c : new MetadataReader(connection, null).getColumns(null, null, select.getTableName(), null)) {
      columns.add(new ColumnExpression(null, c.getName()));
    }
    SelectStatement expanded = select.copy(columns, select.getCriteria(), select.getOrderBy());
    // Clearing the flag keeps the copy from being treated as a select-all again.
    expanded.selectAll = false;
    return expanded;
  }
}
