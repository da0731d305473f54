package core;

/** The table a result comes from: catalog, schema and name, and its columns. */
public class TableInfo {
  private final String catalog;
  private final String schema;
  private final String name;
  private final ColumnInfo[] columns;

  public TableInfo(String catalog, String schema, String name, ColumnInfo[] columns) {
    this.catalog = catalog;
    this.schema = schema;
    this.name = name;
    this.columns = columns;
  }

  public String getCatalog() {
    return catalog;
  }

  public String getSchema() {
    return schema;
  }

  public String getName() {
    return name;
  }

  public ColumnInfo[] getColumns() {
    return columns;
  }
}
