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
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import core.ColumnInfo;
import core.TableInfo;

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

  private static Map<String, String> defaults;

  /** The default the property table gives a connection property, or null for an unknown name. */
  public static synchronized String propertyDefault(String name) {
    if (defaults == null) {
      defaults = new HashMap<String, String>();
      PropertyDefinitions definitions = ProductRegistry.findDefinitions(ProductRegistry.productPrefixes[0]);
      while (definitions.hasNextDefinition()) {
        defaults.put(ConnectionSettings.normalize(definitions.getField(0)), definitions.getField(3));
      }
    }
    return defaults.get(ConnectionSettings.normalize(name));
  }

  /** The stream of a table's file, as CsvStreamWriter resolves it: "table:" and the name. */
  public static String toStreamUri(String table) {
    return "table:" + table;
  }

  public static String describe(StatementType type) {
    return type == null ? "" : type.name();
  }

  /**
   * The SELECT that finds what a write works on, rewritten from the statement's own tree: for
   * INSERT its values under their column names (no FROM); for UPDATE the table's key columns and
   * the SET values under their column names; for DELETE the key columns, or * when the table has
   * none. Both keep the statement's WHERE. Bound ? parameters are written as their values.
   */
  public static String buildKeyQuery(SqlStatement token, ColumnInfo[] columns) throws DriverException {
    SqlRewriter bound = new SqlRewriter(new QueryRewriteContext(), false, false) {
      @Override
      protected SqlExpression rewriteExpression(SqlExpression e) throws Exception {
        return e instanceof SqlParameter && e.getValue() != null ? e.getValue() : super.rewriteExpression(e);
      }
    };
    try {
      List<String> items = new ArrayList<String>();
      if (token instanceof InsertStatement) {
        InsertStatement insert = (InsertStatement) token;
        for (int i = 0; i < insert.getValues().size(); i++) {
          String value = bound.rewriteExpression(insert.getValues().get(i)).toSql();
          items.add(i < insert.getColumns().size() ? value + " AS " + SqlParser.quote(insert.getColumns().get(i).getName()) : value);
        }
        return "SELECT " + String.join(", ", items);
      }
      for (ColumnInfo c : columns) {
        if (c.isPrimaryKey()) {
          items.add(SqlParser.quote(c.getName()));
        }
      }
      for (ColumnNode c : token.getColumns()) {
        items.add(bound.rewriteExpression(c.getValueExpression()).toSql() + " AS " + SqlParser.quote(c.getName()));
      }
      String where = token.getCriteria() == null ? "" : " WHERE " + bound.rewriteExpression(token.getCriteria()).toSql();
      return "SELECT " + (items.isEmpty() ? "*" : String.join(", ", items)) + " FROM " + token.getTable().toSql() + where;
    } catch (Exception e) {
      throw Errors.fromCause(e);
    }
  }

  /** The cache of a write, kept in its session. */
  public static Cache getCache(ExecutionContext context) {
    Cache cache = (Cache) context.getObject("writecache");
    if (cache == null) {
      cache = new Cache();
      context.setAttribute("writecache", cache);
    }
    return cache;
  }

  public static Object getCached(Cache cache, String key) {
    return cache.get(key);
  }

  public static void putCached(Cache cache, String key, Object value) {
    cache.put(key, value);
  }

  /** A table of the context's connection with its columns; a table that does not exist fails. */
  public static TableInfo getTableInfo(ExecutionContext context, String table) throws DriverException {
    ProviderConnection connection = context.getConnection();
    try {
      return new TableInfo(connection.getCatalog(), connection.getSchema(), table, ((MetadataSource) connection).getColumns(null, null, table));
    } catch (DataException e) {
      throw Errors.fromCause(e);
    }
  }

  /**
   * Keeps the rows a write reports on its engine, as the DataSet "WriteResults" of the engine's
   * properties: the given columns (none when null) and Success.
   */
  public static void storeResults(ColumnInfo[] columns, ConnectionConfigurer engine, Vector<Row> rows) {
    List<ColumnInfo> all = new ArrayList<ColumnInfo>();
    if (columns != null) {
      all.addAll(java.util.Arrays.asList(columns));
    }
    all.add(new ColumnInfo("Success", Types.BOOLEAN));
    List<Object[]> values = new ArrayList<Object[]>();
    for (Row row : rows) {
      Object[] v = new Object[all.size()];
      for (int i = 0; i < v.length; i++) {
        v[i] = row.getValue(all.get(i).getName());
      }
      values.add(v);
    }
    engine.getProperties().set("WriteResults", new DataSet(all.toArray(new ColumnInfo[0]), null, values));
  }
}
