package QuaraTor;

import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.List;
import java.util.Properties;

/**
 * The provider side of a connection: its settings, and the engine that runs the statements, result
 * sets and metadata of the JDBC side receive it.
 */
public class ConnectionConfigurer {
  private final ConnectionSettings settings;
  private core.Connection connection;
  private Driver driver;
  private Properties info = new Properties();
  private String url;

  public ConnectionConfigurer(ConnectionSettings settings) {
    this.settings = settings;
  }

  public void setConnection(core.Connection connection) {
    this.connection = connection;
  }

  public core.Connection getConnection() {
    return connection;
  }

  /** Takes the driver that made the connection and the caller's normalized properties. */
  public void configure(Driver driver, Properties info) {
    this.driver = driver;
    this.info = info;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }

  public Driver getDriver() {
    return driver;
  }

  public ConnectionSettings getSettings() {
    return settings;
  }

  /** A connection property by any spelling of its name, or null. */
  public String getProperty(String name) {
    return settings.get(name);
  }

  public String getCatalog() {
    return "CSV";
  }

  public String getSchema() {
    return "CSV";
  }

  /** Runs one SQL statement with its parameter values (index 0 is parameter 1). */
  public DataSet execute(String sql, List<Object> parameters) throws SQLException {
    throw new SQLFeatureNotSupportedException("Running SQL is not supported yet.");
  }

  public void setAutoCommit(boolean autoCommit) throws SQLException {
    if (!autoCommit) {
      throw new SQLFeatureNotSupportedException("Transactions are not supported yet.");
    }
  }

  public boolean getAutoCommit() throws SQLException {
    return true;
  }

  public void transaction(String verb) throws SQLException {
    throw new SQLFeatureNotSupportedException("Transactions are not supported yet.");
  }

  public DatabaseMetaData getMetaData() throws SQLException {
    throw new SQLFeatureNotSupportedException("Database metadata is not supported yet.");
  }
}
