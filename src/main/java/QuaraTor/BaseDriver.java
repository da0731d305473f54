package QuaraTor;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Base of the provider's JDBC drivers. Loading the driver class registers one instance with
 * DriverManager, as JDBC asks of a driver; META-INF/services names it for automatic loading.
 */
public abstract class BaseDriver implements Driver {
  static {
    try {
      DriverManager.registerDriver(new CsvDriver());
    } catch (SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }
}
