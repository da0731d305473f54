package QuaraTor;

import core.ColumnInfo;
import java.util.ArrayList;
import java.util.List;

/** Reads table metadata from a provider connection. */
public class MetadataReader {
  private final ProviderConnection connection;

  public MetadataReader(ProviderConnection connection, Session session) {
    this.connection = connection;
  }

  /** The table's columns, or only the one named by column when it is not null. */
  public ColumnInfo[] getColumns(String catalog, String schema, String table, String column) throws ProcessingException {
    ColumnInfo[] all = ((MetadataSource) connection).getColumns(catalog, schema, table);
    if (column == null) {
      return all;
    }
    List<ColumnInfo> found = new ArrayList<ColumnInfo>();
    for (ColumnInfo c : all) {
      if (c.getName().equalsIgnoreCase(column)) {
        found.add(c);
      }
    }
    return found.toArray(new ColumnInfo[0]);
  }
}
