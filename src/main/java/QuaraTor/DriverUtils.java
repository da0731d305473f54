package QuaraTor;

import cdata.jdbc.csv.CSVConnection;
import cdata.jdbc.csv.CSVSQLException;
import cdata.jdbc.csv.IDriverSQLException;
import core.DriverError;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.SQLException;

/** Helpers the driver shares: settings text, error conversion and the provider side of a connection. */
public class DriverUtils {
  /**
   * Connection text that names an existing file (no '=' in it) stands for that file's contents,
   * one name=value per line or split by ';'. Any other text is returned as it is.
   */
  public static String resolveSettingsText(String text) throws IOException {
    if (text == null || text.indexOf('=') >= 0 || text.trim().isEmpty()) {
      return text;
    }
    File file = new File(text.trim());
    if (!file.isFile()) {
      return text;
    }
    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("\r", "").replace('\n', ';');
  }

  /** The resolved settings text as a stream. */
  public static InputStream openSource(String text) throws IOException {
    return new ByteArrayInputStream(resolveSettingsText(text).getBytes(StandardCharsets.UTF_8));
  }

  /** The provider side of a connection the driver made. */
  public static ConnectionConfigurer getConfigurer(java.sql.Connection conn) {
    return ((CSVConnection) conn).getConfigurer();
  }

  /**
   * Any failure as an SQLException that carries IDriverSQLException details: one error record for
   * the failure and one for each cause.
   */
  public static SQLException toSqlException(Throwable e) {
    if (e instanceof SQLException && e instanceof IDriverSQLException) {
      return (SQLException) e;
    }
    DriverError error = toError(e);
    return new CSVSQLException(error, e);
  }

  private static DriverError toError(Throwable e) {
    DriverError next = e.getCause() != null && e.getCause() != e ? toError(e.getCause()) : null;
    String code = e instanceof ProviderException ? ((ProviderException) e).getCode() : e.getClass().getSimpleName();
    String message = e.getMessage() != null ? e.getMessage() : e.getClass().getName();
    return new DriverError(e.getClass().getSimpleName(), code, message, next);
  }
}
