package QuaraTor;

import core.ColumnInfo;

/** Where the columns of a table come from. */
public interface MetadataSource {
  /** The columns of a table; a table that does not exist fails. */
  ColumnInfo[] getColumns(String catalog, String schema, String table) throws DataException;
}
