package QuaraTor;

import core.ColumnInfo;
import core.TableInfo;
import java.io.File;
import java.sql.DatabaseMetaData;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.sql.Driver;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.List;
import java.util.Properties;

/**
 * The provider side of a connection: its settings, and the engine that runs the statements, result
 * sets and metadata of the JDBC side receive it.
 */
public class ConnectionConfigurer implements ProviderConnection, MetadataSource, DriverConnection {
  private final ConnectionSettings settings;
  private final Map<String, ColumnInfo[]> metadata = new ConcurrentHashMap<String, ColumnInfo[]>();
  private core.Connection connection;
  private Driver driver;
  private Properties info = new Properties();
  private String url;
  private final String id = UniqueId.create().toString();
  private PropertyBag properties;

  public ConnectionConfigurer(ConnectionSettings settings) {
    this.settings = settings;
    // The reader, the row scan and the writer read IncludeColumnHeaders as HDR; an explicit HDR wins.
    if (settings.get("HDR") == null && settings.get("IncludeColumnHeaders") != null) {
      settings.set("HDR", settings.get("IncludeColumnHeaders"));
    }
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
    try {
      SqlQuery query = SqlQuery.parse(sql);
      for (int i = 0; i < parameters.size(); i++) {
        query.getStatement().setParameter(i + 1, parameters.get(i));
      }
      return executeQuery(query);
    } catch (SQLException e) {
      throw e;
    } catch (Exception e) {
      throw DriverUtils.toSqlException(e);
    }
  }

  /** The engine that runs parsed queries: this connection. */
  public ConnectionConfigurer getEngine() {
    return this;
  }

  /** Runs a parsed query, after IndexOfRewriter has run over it. */
  public DataSet executeQuery(SqlQuery query) throws Exception {
    SqlStatement statement = new IndexOfRewriter(new QueryRewriteContext(), -1, false, false).rewrite(query.getStatement());
    switch (statement.getType()) {
      case SELECT:
        return select((SelectStatement) statement);
      case INSERT:
      case UPDATE:
      case DELETE:
        return write(query, statement);
      case CREATE:
      case ALTER:
      case DROP:
        return ddl((DdlStatement) statement);
      case EXEC:
        return exec((ExecStatement) statement);
      default:
        throw new ProcessingException("NotSupported", "Statements of type " + statement.getType() + " are not supported.");
    }
  }

  /**
   * INSERT, UPDATE and DELETE through SYS_DATA.RSD POST, MERGE and DELETE: the op reads the parsed
   * query from the session attribute "query" and reports the rows it changed as "affectedrows".
   * The table's kept columns are forgotten, since its file changed.
   */
  private DataSet write(SqlQuery query, SqlStatement statement) throws Exception {
    String table = statement.getTableName();
    Session base = newSession();
    base.setAttribute("query", query);
    base.setAttribute("connection", this);
    PropertyBag input = new PropertyBag();
    input.set("TableName", table);
    input.set("table", table);
    String method = statement.getType() == StatementType.INSERT ? "POST" : statement.getType() == StatementType.UPDATE ? "MERGE" : "DELETE";
    try {
      new ScriptContext(base, input).run(ScriptElement.parse(catalog().getScript("SYS_DATA.RSD")), method);
    } finally {
      clearMetadata(table);
    }
    Object affected = base.getAttribute("affectedrows");
    return new DataSet(affected instanceof Integer ? (Integer) affected : 0);
  }

  /**
   * CREATE, ALTER and DROP TABLE through SYS_TABLES.RSD POST, MERGE and DELETE, the columns as
   * "colname#" and "defaultvalue#"; the table's kept columns are then forgotten.
   */
  private DataSet ddl(DdlStatement statement) throws Exception {
    String table = statement.getTableName();
    PropertyBag input = new PropertyBag();
    input.set("TableName", table);
    for (ColumnDefinition d : statement.getDefinitions()) {
      input.set("colname#", d.name);
      input.set("defaultvalue#", d.defaultValue);
    }
    String method = statement.getType() == StatementType.CREATE ? "POST" : statement.getType() == StatementType.ALTER ? "MERGE" : "DELETE";
    try {
      new ScriptContext(newSession(), input).run(tableScript("SYS_TABLES"), method);
    } finally {
      clearMetadata(table);
    }
    return new DataSet(0);
  }

  /**
   * A procedure call through its .RSB script (run for no method), its inputs mapped by
   * FileBasedOperationCaller.inputs. The rows come under the info's outputs as a procedure result.
   */
  private DataSet exec(ExecStatement statement) throws Exception {
    String name = statement.getProcedureName();
    ScriptElement script = FileBasedOperationCaller.procedure(name);
    if (script == null) {
      throw new ProcessingException("ProcedureNotFound", "The procedure '" + name + "' does not exist.");
    }
    RowScope none = new RowScope(new ColumnInfo[0], new Object[0]);
    List<Object> positional = new ArrayList<Object>();
    for (SqlExpression e : statement.getPositionalInputs()) {
      positional.add(e.evaluate(none));
    }
    Map<String, Object> named = new java.util.LinkedHashMap<String, Object>();
    for (Map.Entry<String, SqlExpression> e : statement.getNamedInputs().entrySet()) {
      named.put(e.getKey(), e.getValue().evaluate(none));
    }
    PropertyBag input = FileBasedOperationCaller.inputs(script, name, positional, named);
    ScriptContext context = new ScriptContext(newSession(), input);
    context.run(script, null);
    ColumnInfo[] columns = withRowColumns(ScriptContext.infoColumns(script), context.getRows());
    List<Object[]> rows = new ArrayList<Object[]>();
    for (ResultRow r : context.getRows()) {
      Object[] values = new Object[columns.length];
      for (int i = 0; i < columns.length; i++) {
        values[i] = toValue(r.get(columns[i].getName()), columns[i]);
      }
      rows.add(values);
    }
    DataSet data = new DataSet(columns, new TableInfo(getCatalog(), getSchema(), name, columns), rows);
    data.setProcedureResult(true);
    return data;
  }

  /** The declared columns, then the names of the rows that none of them has (as VARCHAR). */
  private static ColumnInfo[] withRowColumns(ColumnInfo[] declared, List<ResultRow> rows) {
    List<ColumnInfo> found = new ArrayList<ColumnInfo>(Arrays.asList(declared));
    for (ResultRow row : rows) {
      for (String name : row.names()) {
        if (found.stream().noneMatch(c -> c.getName().equalsIgnoreCase(name))) {
          found.add(new ColumnInfo(name, Types.VARCHAR));
        }
      }
    }
    return found.toArray(new ColumnInfo[0]);
  }

  /**
   * The WHERE's top-level Name = value terms (joined by AND) for the inputs a system table's script
   * declares (any name when it declares "*").
   */
  private static PropertyBag whereInputs(SqlExpression criteria, ScriptElement script, PropertyBag input) throws ProcessingException {
    if (criteria instanceof BinaryExpression) {
      BinaryExpression b = (BinaryExpression) criteria;
      if (b.getOperator() == BinaryOperator.AND) {
        whereInputs(b.getLeft(), script, input);
        whereInputs(b.getRight(), script, input);
      } else if (b.getOperator() == BinaryOperator.EQUAL && b.getLeft() instanceof ColumnExpression && b.getRight() instanceof LiteralExpression
          && b.getRight().getValue() != null) {
        String column = ((ColumnExpression) b.getLeft()).getColumnName();
        for (ScriptElement d : FileBasedOperationCaller.elements(script, "input")) {
          if (d.get("name").equalsIgnoreCase(column)) {
            input.set(d.get("name"), b.getRight().getValue().asString(null));
          }
        }
        if (!input.has(column) && FileBasedOperationCaller.takesAnyInput(script)) {
          input.set(column, b.getRight().getValue().asString(null));
        }
      }
    }
    return input;
  }

  /** A session bound to this connection. */
  public Session newSession() {
    Session session = new Session();
    session.setConnection(this);
    return session;
  }

  /** The script that serves a table: its own script for a system table, else SYS_DATA.RSD. */
  static CsvSchemaCatalog catalog() throws ProcessingException {
    try {
      return CsvSchemaCatalog.getCsvCatalog();
    } catch (ProcessingException e) {
      throw e;
    } catch (ProviderException e) {
      throw new ProcessingException(e.getCode(), e.getMessage(), e);
    }
  }

  private ScriptElement tableScript(String table) throws ProcessingException {
    CsvSchemaCatalog catalog = catalog();
    String text = catalog.getScript(table + ".RSD");
    return ScriptElement.parse(text != null ? text : catalog.getScript("SYS_DATA.RSD"));
  }

  private boolean isSystemTable(String table) throws ProcessingException {
    return catalog().hasScript(table + ".RSD");
  }

  /** Runs a table's script for GET and gives its rows as text. */
  private List<ResultRow> readRows(SelectStatement select, ColumnInfo[] columns) throws ProcessingException {
    String table = select.getTableName();
    Session base = newSession();
    // The read gives every column, since WHERE, ORDER BY and the select list are computed from
    // its rows; a LIMIT cuts the read only when no ORDER BY or aggregate comes after it.
    SelectStatement read = select.copy(new ArrayList<SqlColumn>(), select.getCriteria(), select.getOrderBy());
    read.selectAll = true;
    if (select.getRowLimit() < 0 || !select.getOrderBy().isEmpty() || select.hasAggregates()) {
      read.rowLimit = -1;
      read.rowOffset = 0;
    }
    base.setAttribute("query", read);
    PropertyBag input = new PropertyBag();
    input.set("TableName", table);
    ScriptElement script = tableScript(table);
    if (isSystemTable(table)) {
      ScriptContext context = new ScriptContext(base, whereInputs(select.getCriteria(), script, new PropertyBag()));
      context.run(script, "GET");
      return context.getRows();
    }
    List<ResultRow> rows = new ArrayList<ResultRow>();
    boolean paged = SettingsReader.parseBoolean(getProperty("EnablePaging"), false);
    PageBuffer buffer = new PageBuffer();
    PageProvider provider = new PageProvider();
    if (paged) {
      base.setAttribute("QueryPageBuffer", buffer);
      base.setAttribute("pageprovider", provider);
    }
    int pageSize = Math.max(SettingsReader.parseInt(getProperty("Pagesize"), 5000), 1);
    while (true) {
      String page = provider.getPage();
      ScriptContext context = new ScriptContext(base, input);
      context.run(script, "GET");
      if (paged) {
        String[] names = buffer.isConfigured() ? buffer.getColumns() : new String[0];
        for (String[] values : buffer.take()) {
          ResultRow row = new ResultRow();
          for (int i = 0; i < names.length; i++) {
            row.put(names[i], values[i]);
          }
          rows.add(row);
        }
        if (Objects.equals(page, provider.getPage())) {
          return rows;
        }
      } else {
        rows.addAll(context.getRows());
        if (context.getRows().size() < pageSize) {
          return rows;
        }
      }
    }
  }

  /** A column's text as a value of its type; blank text of a non-text column is null. */
  Object toValue(String text, ColumnInfo column) throws Exception {
    int type = column.getDataType();
    if (text == null || (type != Types.VARCHAR && text.trim().isEmpty())) {
      return null;
    }
    switch (type) {
      case Types.INTEGER:
      case Types.BIGINT:
      case Types.DOUBLE:
      case Types.DECIMAL:
        return new NumericCastConverter(type).convert(text.trim(), new ConversionContext(column.getName()));
      case Types.BOOLEAN:
        return Boolean.valueOf(text.trim().equalsIgnoreCase("true") || text.trim().equals("1"));
      case Types.DATE:
      case Types.TIMESTAMP:
        return toDate(text, type);
      default:
        return text;
    }
  }

  /**
   * Date or timestamp text, in the forms the driver writes (DateValue.readDate and readTimestamp
   * with DateStringFormat and DateTimeFormat), as a java.sql.Date or Timestamp.
   */
  public java.util.Date toDate(String text, int type) {
    String dateFormat = getProperty("DateStringFormat");
    if (type == Types.DATE) {
      java.time.LocalDate date = DateValue.readDate(text, dateFormat);
      if (date != null) {
        return java.sql.Date.valueOf(date);
      }
    } else {
      java.time.LocalDateTime time = DateValue.readTimestamp(text, getProperty("DateTimeFormat"), dateFormat);
      if (time != null) {
        return java.sql.Timestamp.valueOf(time);
      }
    }
    throw new IllegalArgumentException("The value '" + text + "' is not a " + (type == Types.DATE ? "date." : "timestamp."));
  }

  /** Evaluates expressions over one row of a table. */
  private class RowScope implements EvalContext {
    final ColumnInfo[] columns;
    final Object[] values;

    RowScope(ColumnInfo[] columns, Object[] values) {
      this.columns = columns;
      this.values = values;
    }

    @Override
    public Object column(String table, String name) throws ProcessingException {
      for (int i = 0; i < columns.length; i++) {
        if (columns[i].getName().equalsIgnoreCase(name)) {
          return values[i];
        }
      }
      throw new ProcessingException("ColumnNotFound", "The column '" + name + "' does not exist.");
    }

    @Override
    public Object parameter(int index) throws ProcessingException {
      throw new ProcessingException("Parameter", "No value was given for parameter " + index + ".");
    }

    @Override
    public Object scalar(SelectStatement subquery) throws ProcessingException {
      try {
        DataSet data = select(subquery);
        return data.next() ? data.getValue(1) : null;
      } catch (ProcessingException e) {
        throw e;
      } catch (Exception e) {
        throw new ProcessingException("Evaluate", e.getMessage(), e);
      }
    }
  }

  private static int typeOfValue(Object v) {
    if (v instanceof Integer) {
      return Types.INTEGER;
    }
    if (v instanceof Long) {
      return Types.BIGINT;
    }
    if (v instanceof Double || v instanceof Float) {
      return Types.DOUBLE;
    }
    if (v instanceof java.math.BigDecimal) {
      return Types.DECIMAL;
    }
    if (v instanceof Boolean) {
      return Types.BOOLEAN;
    }
    if (v instanceof java.sql.Date) {
      return Types.DATE;
    }
    if (v instanceof java.sql.Timestamp) {
      return Types.TIMESTAMP;
    }
    return Types.VARCHAR;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static int compare(Object a, Object b) {
    if (a == null || b == null) {
      return a == null ? (b == null ? 0 : -1) : 1;
    }
    if (a instanceof Number && b instanceof Number) {
      return new java.math.BigDecimal(a.toString()).compareTo(new java.math.BigDecimal(b.toString()));
    }
    if (a instanceof Comparable && a.getClass() == b.getClass()) {
      return ((Comparable) a).compareTo(b);
    }
    return a.toString().compareTo(b.toString());
  }

  /**
   * Runs a SELECT: the table's rows, typed by its columns, filtered by WHERE, sorted by ORDER BY,
   * cut by OFFSET and LIMIT, then the select list computed for each (or once over all rows when it
   * holds aggregates).
   */
  DataSet select(SelectStatement select) throws Exception {
    String table = select.getTableName();
    List<RowScope> rows = new ArrayList<RowScope>();
    ColumnInfo[] columns = new ColumnInfo[0];
    if (table == null) {
      rows.add(new RowScope(columns, new Object[0]));
    } else {
      columns = getColumns(null, null, table);
      List<ResultRow> text = readRows(select, columns);
      if (isSystemTable(table)) {
        columns = withRowColumns(columns, text);
      }
      for (ResultRow r : text) {
        Object[] values = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
          values[i] = toValue(r.get(columns[i].getName()), columns[i]);
        }
        RowScope scope = new RowScope(columns, values);
        if (select.getCriteria() == null || Boolean.TRUE.equals(select.getCriteria().evaluate(scope))) {
          rows.add(scope);
        }
      }
    }
    if (!select.getOrderBy().isEmpty()) {
      List<Object[]> keys = new ArrayList<Object[]>();
      for (RowScope r : rows) {
        Object[] k = new Object[select.getOrderBy().size()];
        for (int i = 0; i < k.length; i++) {
          k[i] = select.getOrderBy().get(i).getExpression().evaluate(r);
        }
        keys.add(k);
      }
      Integer[] order = new Integer[rows.size()];
      for (int i = 0; i < order.length; i++) {
        order[i] = i;
      }
      Arrays.sort(order, (x, y) -> {
        for (int i = 0; i < select.getOrderBy().size(); i++) {
          int c = compare(keys.get(x)[i], keys.get(y)[i]);
          if (c != 0) {
            return select.getOrderBy().get(i).isAscending() ? c : -c;
          }
        }
        return 0;
      });
      List<RowScope> sorted = new ArrayList<RowScope>();
      for (Integer i : order) {
        sorted.add(rows.get(i));
      }
      rows = sorted;
    }
    List<Object[]> out = new ArrayList<Object[]>();
    ColumnInfo[] outColumns;
    if (select.isSelectAll()) {
      outColumns = columns;
      for (RowScope r : rows) {
        out.add(r.values);
      }
    } else {
      List<SqlColumn> list = select.getSelectColumns();
      if (select.hasAggregates()) {
        List<EvalContext> scopes = new ArrayList<EvalContext>(rows);
        Object[] values = new Object[list.size()];
        for (int i = 0; i < values.length; i++) {
          SqlColumn c = list.get(i);
          values[i] = c instanceof SqlFunction && ((SqlFunction) c).isAggregate() ? SqlFunction.aggregate((SqlFunction) c, scopes)
              : rows.isEmpty() ? null : c.evaluate(rows.get(0));
        }
        out.add(values);
      } else {
        for (RowScope r : rows) {
          Object[] values = new Object[list.size()];
          for (int i = 0; i < values.length; i++) {
            values[i] = list.get(i).evaluate(r);
          }
          out.add(values);
        }
      }
      outColumns = new ColumnInfo[list.size()];
      for (int i = 0; i < outColumns.length; i++) {
        SqlColumn c = list.get(i);
        int type = Types.VARCHAR;
        ColumnInfo source = null;
        if (c instanceof ColumnExpression) {
          for (ColumnInfo ci : columns) {
            if (ci.getName().equalsIgnoreCase(c.getName())) {
              source = ci;
            }
          }
        }
        if (source != null) {
          type = source.getDataType();
        } else {
          for (Object[] row : out) {
            if (row[i] != null) {
              type = typeOfValue(row[i]);
              break;
            }
          }
        }
        outColumns[i] = new ColumnInfo(source != null ? source.getName() : c.getAlias(), c.getAlias(), type, ColumnInfo.defaultSize(type));
      }
    }
    if (!select.hasAggregates()) {
      int from = Math.min(Math.max(select.getRowOffset(), 0), out.size());
      int to = select.getRowLimit() < 0 ? out.size() : Math.min(out.size(), from + select.getRowLimit());
      out = new ArrayList<Object[]>(out.subList(from, to));
    }
    for (ColumnInfo c : outColumns) {
      c.setTableName(table);
    }
    return new DataSet(outColumns, new TableInfo(getCatalog(), getSchema(), table, columns), out);
  }

  /**
   * The columns of a table: a system table's from its script's info element, a file's from a scan
   * of its rows. A file's columns are kept until the metadata cache is cleared.
   */
  @Override
  public ColumnInfo[] getColumns(String catalog, String schema, String table) throws DataException {
    try {
      if (isSystemTable(table)) {
        return ScriptContext.infoColumns(tableScript(table));
      }
    } catch (ProcessingException e) {
      throw ExceptionUtil.wrap(e);
    }
    ColumnInfo[] columns = metadata.get(table.toLowerCase());
    if (columns == null) {
      Session session = newSession();
      File file = CsvReadOperation.findFile(session.getSetting("URI"), table, session.getSetting("IncludeFiles"));
      if (file == null) {
        throw new DataException("TableNotFound", "The table '" + table + "' does not exist in " + session.getSetting("URI") + ".");
      }
      try {
        columns = CsvReadOperation.scanColumns(file, session);
      } catch (ProcessingException e) {
        throw ExceptionUtil.wrap(e);
      }
      metadata.put(table.toLowerCase(), columns);
    }
    return columns;
  }

  /** Forgets the kept columns of one table, or of all when table is null. */
  public void clearMetadata(String table) {
    if (table == null) {
      metadata.clear();
    } else {
      metadata.remove(table.toLowerCase());
    }
  }

  /** Runs SYS_TRANSACTION.RSD with a verb and the auto-commit mode, and gives its rows. */
  private List<ResultRow> runTransaction(String verb, boolean autoCommit) throws SQLException {
    try {
      PropertyBag input = new PropertyBag();
      input.set("Verb", verb);
      input.set("AutoCommit", SettingsReader.fromBoolean(autoCommit));
      ScriptContext context = new ScriptContext(newSession(), input);
      context.run(ScriptElement.parse(catalog().getScript("SYS_TRANSACTION.RSD")), null);
      return context.getRows();
    } catch (ProcessingException e) {
      throw DriverUtils.toSqlException(e);
    }
  }

  /** A change of mode only; turning auto-commit on commits the open batch first. */
  public void setAutoCommit(boolean autoCommit) throws SQLException {
    if (autoCommit == getAutoCommit()) {
      return;
    }
    if (autoCommit) {
      runTransaction("COMMIT", true);
    }
    runTransaction("SETAUTOCOMMIT", autoCommit);
  }

  public boolean getAutoCommit() throws SQLException {
    List<ResultRow> rows = runTransaction("GETAUTOCOMMIT", true);
    return rows.isEmpty() || SettingsReader.parseBoolean(rows.get(0).get("AutoCommit"), true);
  }

  /** COMMIT or ROLLBACK; a new batch follows in the same mode. */
  public void transaction(String verb) throws SQLException {
    runTransaction(verb, getAutoCommit());
    clearMetadata(null);
  }

  @Override
  public String getId() {
    return id;
  }

  /** Sets a connection property, also in the connection's bag. */
  @Override
  public void setProperty(String name, String value) {
    settings.set(name, value);
    getProperties().set(ConnectionSettings.normalize(name), value);
  }

  /** The connection's own bag: its settings, and the state kept between statements (the current batch). */
  @Override
  public synchronized PropertyBag getProperties() {
    if (properties == null) {
      properties = new PropertyBag();
      for (Map<?, ?> all : new Map<?, ?>[] {settings.getFullProperties(), settings.getProperties()}) {
        for (Map.Entry<?, ?> e : all.entrySet()) {
          properties.set(e.getKey().toString(), String.valueOf(e.getValue()));
        }
      }
    }
    return properties;
  }

  @Override
  public ValueUtils getConverter() {
    return new ValueUtils();
  }

  public DatabaseMetaData getMetaData() throws SQLException {
    return new core.BaseDatabaseMetaData(connection, this);
  }
}
