/*
 * Builds JDBC statements for the CSV package on BaseStatement and fixes the result-set type they
 * report to forward-only.
 */
package cdata.jdbc.csv;

import QuaraTor.ConnectionConfigurer;
import core.BaseStatement;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CSVStatement extends BaseStatement implements Statement {
  public CSVStatement(
      ConnectionConfigurer p,
      int resultSetType,
      int resultSetConcurrency,
      int resultSetHoldability)
      throws SQLException {
    // The caller's type, concurrency and holdability follow the fixed second argument in that
    // order.
    super(
        p, 2, resultSetType, resultSetConcurrency, resultSetHoldability);
  }

  /**
   * Returns TYPE_FORWARD_ONLY whatever resultSetType the constructor received.
   */
  @Override
  public int getResultSetType() throws SQLException {
    return ResultSet.TYPE_FORWARD_ONLY;
  }
}
