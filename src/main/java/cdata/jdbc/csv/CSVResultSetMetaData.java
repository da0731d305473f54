/*
 * Supplies JDBC result-set metadata for the CSV package; every column and table description comes
 * from BaseResultSetMetaData, which receives the configurer, column array and table info as given.
 */
package cdata.jdbc.csv;

import core.ColumnInfo;
import core.TableInfo;
import QuaraTor.ConnectionConfigurer;
import core.BaseResultSetMetaData;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class CSVResultSetMetaData extends BaseResultSetMetaData implements ResultSetMetaData
{
  /**
   * Package-private; cols and tableInfo are handed on without checks here.
   */
  CSVResultSetMetaData(ConnectionConfigurer pConn, ColumnInfo[] cols, TableInfo tableInfo) throws SQLException
  {
    super(pConn, cols, tableInfo);
  }

}
