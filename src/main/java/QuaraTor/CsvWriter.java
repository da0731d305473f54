/*
 * Carries out INSERT, UPDATE and DELETE statements on CSV-backed tables. It resolves column
 * metadata, builds a config row of stream settings and loads the rows to change, then passes them
 * to a CsvStreamWriter. execute fixes the order: read properties, parse the statement,
 * extractColumns, build the config row, prepareRows (which sets keyQuery, rows and keyColumn),
 * then dispatch the write, close the stream and report results. The fields columns, rows, keyQuery
 * and keyColumn are shared state that execute fills and the write helpers read. setColumnIndexes
 * only takes effect if called before execute, which hands the indexes to a fresh stream writer.
 */
package QuaraTor;

import core.ColumnInfo;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class CsvWriter implements StatementHandler {
  protected ParsedQuery statement;
  /**
   * Rows to insert, update or delete; replaced on each run by loadRows, and left as an empty array
   * when nothing matches.
   */
  private Row[] rows = null;
  /**
   * Built by DriverUtils.buildKeyQuery from the statement and columns; when empty, execute reports
   * one affected row itself and reportResults does nothing.
   */
  private String keyQuery = null;
  private CsvStreamWriter streamWriter;
  private DriverConnection connection;
  /**
   * Column whose values identify rows for updateRows and deleteRows; set by loadRows from the
   * table's primary key or from the statement's condition.
   */
  private String keyColumn;
  private ColumnInfo[] columns = null;
  private ArrayList<String> columnNames = null;
  private int[] columnIndexes = null;
  private int partSize = -1;
  private boolean hideRowNumber = false;
  /**
   * When true, the next getColumnNames call rebuilds the cached name list.
   */
  private boolean namesDirty = false;

  @Override
  public void execute(ExecutionContext context) throws DriverException {
    // The context must carry the driver connection under "connection"; a wrong type fails the cast
    // here.
    connection = (DriverConnection)context.getObject("connection");
    connection.setProperty("diskio", "CSVWrite");
    streamWriter = new CsvStreamWriter();
    streamWriter.setColumnIndexes(columnIndexes);
    partSize = ValueUtils.toInt(context.getProperty("PartSize"), partSize);
    hideRowNumber = ValueUtils.toBoolean(context.getProperty("HideRowNumber"), false);
    boolean hdr = ValueUtils.toBoolean(context.getProperty("HDR"), false);

    // A pre-parsed query object in the context wins over re-parsing the "query" property text.
    final Object statementObject = context.getObject("query");
    if (statementObject != null) {
      statement = (ParsedQuery)statementObject;
    } else {
      statement = ParsedQuery.parse(context.getProperty("query"));
    }
    final SqlStatement sqlStatement = statement.getStatement();
    extractColumns(context, hdr, sqlStatement);
    Row configRow = context.newRow();
    ValueUtils.copyProperties(context.getProperties(), configRow, false);
		// In the config row HDR defaults to true, unlike the local hdr flag above, which defaults
		// to false and only steers column extraction.
		configRow.setValue("HDR",ValueUtils.toBoolean(configRow.getValue("HDR"), true) + "");
    // Non-insert statements read from the table's own stream unless an InputStreamURI is given.
    if (!(statement.getType() == StatementType.INSERT) && ValueUtils.isEmpty(configRow.getValue("InputStreamURI"))) {
			configRow.setValue("InputStreamURI", DriverUtils.toStreamUri(sqlStatement.getTableName()));
    }
    if (statement.getType() == StatementType.INSERT) {
      if (ValueUtils.isEmpty(configRow.getValue("OutputStreamURI"))) {
				configRow.setValue("OutputStreamURI", DriverUtils.toStreamUri(sqlStatement.getTableName()));
      }
    } else if (ValueUtils.isEmpty(configRow.getValue("OutputStreamURI"))) {
			// Updates and deletes write to a separate "<table>_target" stream by default, so the
			// source being read is not overwritten.
			configRow.setValue("OutputStreamURI", DriverUtils.toStreamUri(sqlStatement.getTableName() + "_target"));
    }
    prepareRows(context, configRow);
    // Set only after the write returns, so a failed write reports no results from the finally
    // block.
    boolean written = false;
    try {
      if (sqlStatement instanceof InsertStatement) {
        writeRows();
      } else if (sqlStatement instanceof UpdateStatement) {
        writeRowsWithValues();
      } else if (sqlStatement instanceof DeleteStatement) {
        writeTable();
      } else {
        // Any other statement type, such as SELECT, is rejected with error code 393220.
        throw Errors.notSupported(new ErrorMessage.Builder().format("Support for `{}` is unavailable.", new Object[]{DriverUtils.describe(statement.getType())}).code(393220).build());
      }
      written = true;
      if (ValueUtils.isEmpty(keyQuery)) {
        context.getVariables().setValue("@affectedrows", "1");
        context.flushResult();
      }
    } catch (IOException e) {
      throw Errors.wrap(e, new ErrorMessage.Builder().format("An Input/Output exception has happened: {0}", new Object[]{ValueUtils.getMessage(e)}).build());
    } finally {
      // Runs on every path, so the stream is closed before results of a successful write are
      // reported.
      streamWriter.close();
      if (written) {
        reportResults(keyQuery, connection, rows, context);
      }
    }
  }

  /**
   * Turns each statement column into a ColumnInfo with its name, alias and type code, using a
   * fixed size of 2000. An empty list gives an empty array, and any failure is rethrown as a
   * driver error.
   */
  public static ColumnInfo[] buildColumns(NodeList<ColumnNode> statementColumns) throws DriverException {
    ColumnInfo[] result = new ColumnInfo[statementColumns.size()];
    try {
      for (int i = 0; i < statementColumns.size(); i++) {
        ColumnNode col = statementColumns.get(i);
        int iType = col.getDataType().getCode();
        String sName = col.getName();
        String sAlias = col.getAlias();
        result[i] = new ColumnInfo(sName, sAlias, iType, 2000);
      }
    } catch (Exception e) {
      throw Errors.fromCause(e);
    }
    return result;
  }

  /**
   * Must run after extractColumns, because the key query and row loading depend on columns. It
   * configures the stream writer, then sets keyQuery and rows.
   */
  public void prepareRows(ExecutionContext context, Row configRow) throws DriverException {
    streamWriter.setConfig(configRow);
    streamWriter.setContext(context);
    final SqlStatement sqlStatement = statement.getStatement();
    keyQuery = DriverUtils.buildKeyQuery(sqlStatement, columns);
    try {
      loadRows(context, sqlStatement);
    } catch (Exception e) {
      throw Errors.wrap(
          e,
					new ErrorMessage.Builder()
              .format("Could not get the Keys of the rows which will be modified. {0}", new Object[]{ValueUtils.getMessage(e)})
              .build());
    }
  }

  private void loadRows(ExecutionContext context, SqlStatement sqlStatement) throws Exception {
    // If the key query finds rows, non-insert statements also need a primary key column; its name
    // is kept in keyColumn for collectKeys and collectKeyMaps.
    rows = fetchRows(context, connection, statement, new ColumnSchema(columns), keyQuery);
    if (rows.length > 0) {
      if (sqlStatement instanceof InsertStatement) {
        return;
      }
      keyColumn = findPrimaryKey(context.getProperty("table"));
      return;
    }
    // When the key query finds nothing, a statement without a condition only goes on if it is an
    // INSERT; an update or delete keeps the empty rows array.
    Condition condition = sqlStatement.getCondition();
    if (condition == null && statement.getType() != StatementType.INSERT) {
      return;
    }
    // Otherwise a single new row is built from the condition's key value and the literal column
    // values.
    Row newRow = context.newRow();
    newRow.setNew(true);
    if (condition != null) {
      Expression left;
      Expression right;
				left = ((ComparisonCondition)condition).getLeft();
				right = ((ComparisonCondition)condition).getRight();
        // A literal-to-literal comparison names no key column, so rows stays empty.
        if (left instanceof LiteralExpression && right instanceof LiteralExpression) {
          return;
        }
        // keep the column reference on the right and the value on the left
        Expression other;
        // Example: "5 = id" keeps column id on the right, while "id = 5" is swapped; both give
        // keyColumn "id" with value "5".
        if (left instanceof ColumnExpression) {
				 	other = left;
         	left = right;
         	right = other;
        }
        keyColumn = ((ColumnExpression)right).getColumnName();
        newRow.setValue(keyColumn, left.getValue().asString(""));
    }
    // This local list shadows the columns field; it holds the statement's SET or VALUES columns,
    // and only those with a value expression are copied.
    NodeList<ColumnNode> columns = sqlStatement.getColumns();
    if (columns != null && columns.size() > 0) {
      for (ColumnNode column : columns) {
        if (column.getValueExpression() != null) {
        newRow.setValue(column.getName(), column.getValueExpression().getValue().asString(""));
        }
      }
    }
    rows = new Row[]{newRow};
  }
  
  /**
   * Runs keyQuery on the engine and turns each result row into a new Row, using KeyMapping to map
   * result columns to target column names. No key rows gives an empty array.
   */
  public static Row[] fetchRows(ExecutionContext context, DriverConnection connection, ParsedQuery statement, ColumnSchema validator, String keyQuery) throws DriverException {
    Row[] rows = new Row[] {};
    DataSet keys;
    try {
      keys = connection.getEngine().executeQuery(SqlQuery.parse(keyQuery).compile());
    } catch (Exception e) {
      throw Errors.fromCause(e);
    }
    if (keys.getRowCount() > 0) {
      final KeyMapping keyMapping = new KeyMapping(keys, statement, validator, connection);
      rows = new Row[keys.getRowCount()];
      // The loop stops at the reported row count or when the cursor runs out, whichever comes
      // first.
      for (int i = 0; i < keys.getRowCount() && keys.next(); i++) {
        Row row = context.newRow();
	    			row.setNew(true);
        for (int j = 0; j < keyMapping.sourceColumns.length; j++) {
          row.setValue(keyMapping.targetColumns[j].getName(), keys.getString(keys.findColumn(keyMapping.sourceColumns[j])));
        }
        rows[i] = row;
      }
    }
    return rows;
  }
  
  /**
   * Returns the name of the first column flagged as primary key and fails if there is none;
   * objectName is used only in the error text.
   */
  private String findPrimaryKey(String objectName) throws DriverException {
    for (ColumnInfo col : columns) {
      if (col.isPrimaryKey()) {
        return col.getName();
      }
    }
    throw Errors.fromMessage(new ErrorMessage("Could not find a Primary Key in table `" + objectName + "`."));
  }

  public void release(ExecutionContext context) throws DriverException {
    if (streamWriter == null) {
      return;
    }
    streamWriter.release();
  }

  /**
   * Writes one CSV line per row. Names and values stay aligned because both apply the same
   * RowNumber filter in the same column order.
   */
  private void writeRows() throws DriverException {
    if (streamWriter == null) {
      return;
    }
    ArrayList<String> columns = getColumnNames();
    for (Row row : rows) {
      streamWriter.writeRow(columns, rowValues(row));
    }
  }

  /**
   * Deletes every row whose keyColumn value is in the collected key list.
   */
  private void writeTable() throws DriverException, IOException {
    if (streamWriter == null) {
      return;
    }
    streamWriter.deleteRows(keyColumn, collectKeys());
  }

  /**
   * Updates rows found by key, passing each key's new column values from collectKeyMaps.
   */
  private void writeRowsWithValues() throws DriverException, IOException {
    if (streamWriter == null) {
      return;
    }
    streamWriter.updateRows(keyColumn, collectKeys(), collectKeyMaps());
  }

  @Override
  public String getName() {
    return null;
  }

  private void extractColumns(ExecutionContext context, boolean hdr, SqlStatement sqlStatement) throws DriverException {
    final String queryColumnsCacheKey = "ExtractColumnInfoListFromStatementColumns:" + connection.getId() + ":" + ValueUtils
        .nvl(context.getProperty("queryid"), "0") + ":" + sqlStatement.getTableName();
    final Cache cacheHandler = DriverUtils.getCache(context);
    // Once columns have been built from the statement for this connection and query id, later runs
    // skip the table lookup. A missing queryid falls back to "0", so those queries share one key
    // per table.
    final boolean forceColumns = ValueUtils.toBoolean((String)DriverUtils.getCached(cacheHandler, queryColumnsCacheKey), false);

    try {
      // A cached flag or HDR off makes the statement's columns the source; otherwise the table's
      // metadata is looked up.
      if (forceColumns || !hdr) {
        this.columns = buildColumns(sqlStatement.getColumns());
        DriverUtils.putCached(cacheHandler, queryColumnsCacheKey, "true");
      } else {
        columns = DriverUtils.getTableInfo(context, sqlStatement.getTableName()).getColumns();
      }
    } catch (DriverException e) {
      columns = buildColumns(sqlStatement.getColumns());
      DriverUtils.putCached(cacheHandler, queryColumnsCacheKey, "true");
    }
  }
  
  /**
   * Key values come back in row order, one per row, including duplicates.
   */
  private ArrayList<String> collectKeys() throws DriverException {
    ArrayList<String> keys = new ArrayList<String>(rows.length);
    for (Row row : rows) {
      keys.add(row.getValue(keyColumn));
    }
    return keys;
  }
  
  /**
   * Maps each row's lowercased key to its lowercased column names and formatted values. Columns
   * the row has no value for are left out, and a later row with the same key replaces an earlier
   * one.
   */
  private HashMap<String, HashMap<String, String>> collectKeyMaps() throws DriverException {
    HashMap<String, HashMap<String, String>> keyMaps = new HashMap<String, HashMap<String, String>>();
    for (Row row : rows) {
      String key = row.getValue(keyColumn);
      HashMap<String, String> keyMap = new HashMap<String, String>();
      for (ColumnInfo col : columns) {
        String val = row.getValue(col.getName());
        if (val != null) {
          val = ValueUtils.nvl(val, "");
          val = formatValue(col, val);
          keyMap.put(col.getName().toLowerCase(), val);
        }
      }
      keyMaps.put(key.toLowerCase(), keyMap);
    }
    return keyMaps;
  }

  /**
   * The list is cached across calls, so a change to hideRowNumber only shows up after
   * setNamesDirty(true) or on the first call.
   */
  private ArrayList<String> getColumnNames() {
    if (columnNames == null || namesDirty) {
      namesDirty = false;
      columnNames = new ArrayList<String>(columns.length);
      for (ColumnInfo col : columns) {
        // With hideRowNumber on, a column named RowNumber in any letter case is left out.
        if (!hideRowNumber || !ValueUtils.equalsIgnoreCase(col.getName(), "RowNumber")) {
          columnNames.add(col.getName());
        }
      }
    }
    return columnNames;
  }
  
  /**
   * Builds one value per kept column in the same order as getColumnNames; missing values become
   * "", and only non-empty values are formatted.
   */
  private ArrayList<String> rowValues(Row row) throws DriverException {
    ArrayList<String> output = new ArrayList<String>(columns.length);
    for (ColumnInfo col : columns) {
      if (!hideRowNumber || !ValueUtils.equalsIgnoreCase(col.getName(), "RowNumber")) {
        String val = ValueUtils.nvl(row.getValue(col.getName()), "");
        if (!ValueUtils.isEmpty(val)) {
          val = formatValue(col, val);
        }
        output.add(val);
      }
    }
    return output;
  }
  
  private String formatValue(ColumnInfo col, String val) throws DriverException {
    // DATE and TIMESTAMP values are formatted; other types pass through unchanged.
    switch (col.getDataType()) {
      case java.sql.Types.DATE:
        // DATE values are re-rendered in DateStringFormat, or in MM/dd/yyyy when it is not set.
        String dateFormat = ValueUtils.nvl(connection.getProperty("DateStringFormat"), "MM/dd/yyyy");
        val = DateValue.parse(val, false, true).format(dateFormat);
        break;
      case java.sql.Types.TIMESTAMP:
        // TIMESTAMP values change only when datetimeformat is set and the converter returns a
        // DateValue; otherwise the input text is kept.
        String dateTimeFormat = connection.getProperty("datetimeformat");
        if (!ValueUtils.isEmpty(dateTimeFormat)) {
          final Object dateTimeObject = connection.getConverter().convert(val, java.sql.Types.TIMESTAMP, 0);
          if (dateTimeObject instanceof DateValue) {
            val = ((DateValue)dateTimeObject).format(dateTimeFormat);
          }
        }
        break;
    }
    return val;
  }

  /**
   * Does nothing when there is no key query. Otherwise it marks every row Success "true" and
   * stores the rows as the statement's result set.
   */
  public static void reportResults(String query, DriverConnection connection, Row[] rows, ExecutionContext context) throws DriverException {
    if (ValueUtils.isEmpty(query)) {
        return;
    }
    final boolean addRowNumbers = ValueUtils.toBoolean(context.getProperty("UseRowNumbers"), false);
    final Vector<Row> rowSet = new Vector<Row>(rows.length);
    for (Row row : rows) {
      if (addRowNumbers) {
        row.setValue("RowNumber", row.getValue("RowNumber"));
      }
			row.setValue("Success","true");
      rowSet.add(row);
    }
    if (rowSet.size() > 0) {
      ColumnInfo[] cols = null;
      // With UseRowNumbers on, the stored results get an INTEGER RowNumber column description;
      // without it, no column list is passed.
      if (addRowNumbers) {
        cols = new ColumnInfo[]{new ColumnInfo("RowNumber", "RowNumber", java.sql.Types.INTEGER, 10)};
      }
      DriverUtils.storeResults(cols, connection.getEngine(), rowSet);
    }
  }
  
  /**
   * Indexes are handed to the stream writer only when execute creates it, so this must be called
   * beforehand.
   */
  public void setColumnIndexes(int[] indexes) {
    columnIndexes = indexes;
  }
  
  public void setNamesDirty(boolean dirty) {
    namesDirty = dirty;
  }
}
