/*
 * Connection for the CSV files of a folder. It makes the package's own statements, result sets,
 * procedure result sets and result metadata, and each of them shares the connection's
 * ConnectionConfigurer.
 */
package cdata.jdbc.csv;

import QuaraTor.ConnectionConfigurer;
import QuaraTor.ConnectionSettings;
import QuaraTor.DataSet;
import core.BaseResultSet;
import core.BaseStatement;
import core.ColumnInfo;
import core.Connection;
import core.TableInfo;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/** A connection to the CSV files of one folder; it makes the statements and results of this package. */
public class CSVConnection extends Connection {
  public CSVConnection(ConnectionSettings settings) throws SQLException {
    super(new ConnectionConfigurer(settings));
    // The configurer can be linked back to this connection only after the super call, because this
    // cannot be passed before the superclass constructor runs.
    configurer.setConnection(this);
  }

  @Override
  protected BaseStatement newStatement(String sql, int type, int concurrency, int holdability) throws SQLException {
    CSVStatement statement = new CSVStatement(configurer, type, concurrency, holdability);
    // The statement is prepared with its SQL before it is returned, so callers get it ready to run
    // with the given type, concurrency and holdability.
    statement.prepare(sql);
    return statement;
  }

  @Override
  public BaseResultSet newResultSet(Statement statement, DataSet data) throws SQLException {
    CSVResultSet rs = new CSVResultSet(this, configurer);
    rs.open(statement, data);
    return rs;
  }

  @Override
  public BaseResultSet newProcedureResultSet(Statement statement, DataSet data) throws SQLException {
    // Procedure results use CSVSPResultSet instead of CSVResultSet, and both are opened on the
    // statement and data before return.
    CSVSPResultSet rs = new CSVSPResultSet(this, configurer);
    rs.open(statement, data);
    return rs;
  }

  @Override
  public ResultSetMetaData newMetaData(ColumnInfo[] columns, TableInfo table) throws SQLException {
    return new CSVResultSetMetaData(configurer, columns, table);
  }
}
