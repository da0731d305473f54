package core;

import QuaraTor.ConnectionConfigurer;
import java.sql.SQLException;

/** The result set of a stored procedure: its output parameters and result rows. */
public abstract class BaseSPResultSet extends BaseResultSet {
  protected BaseSPResultSet(Connection connection, ConnectionConfigurer provider) throws SQLException {
    super(connection, provider);
  }
}
