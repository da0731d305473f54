/*
 * Exposes a CSV-package JDBC result set that adds no behaviour, passing its connection and
 * configurer straight to BaseResultSet.
 */
package cdata.jdbc.csv;

import QuaraTor.ConnectionConfigurer;
import core.BaseResultSet;
import core.Connection;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CSVResultSet extends BaseResultSet implements ResultSet
{
  /**
   * Package-private, so only code in this package can create instances.
   */
  CSVResultSet(Connection c, ConnectionConfigurer p) throws SQLException
  {
    super(c, p);
  }

}
