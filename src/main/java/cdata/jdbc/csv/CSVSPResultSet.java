/*
 * Gives the stored-procedure result set a CSV-package type that only forwards its connection and
 * configurer to BaseSPResultSet.
 */
package cdata.jdbc.csv;

import QuaraTor.ConnectionConfigurer;
import core.BaseSPResultSet;
import core.Connection;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CSVSPResultSet extends BaseSPResultSet implements ResultSet
{
  CSVSPResultSet(Connection c, ConnectionConfigurer p) throws SQLException
  {
    super(c, p);
  }

}
