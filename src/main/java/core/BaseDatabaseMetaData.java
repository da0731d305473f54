/*
 * Answers JDBC metadata calls. Catalog queries run SQL over system tables through the
 * ConnectionConfigurer, filter the rows in memory against the caller's catalog, schema and name
 * patterns, and pack the kept rows into a result set that the connection builds from a column
 * spec. Schema and catalog lists come straight from the configurer's own values. Calls with no
 * system-table source throw SQLFeatureNotSupportedException, and the remaining methods return
 * fixed capability answers.
 */
package core;

import QuaraTor.ConnectionConfigurer;
import QuaraTor.DataSet;
import QuaraTor.TypeNames;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The database metadata of a connection. Tables, columns, procedures, their parameters and indexes
 * come from the system tables sys_tables, sys_tablecolumns, sys_sps, sys_spparams and sys_indexes,
 * given in the JDBC column layouts. Name patterns take % (any run), _ (one character) and \ (escape).
 */
public class BaseDatabaseMetaData implements DatabaseMetaData {
  /**
   * Builds every metadata result set and answers isReadOnly and getConnection.
   */
  protected final Connection connection;
  /**
   * Runs the system-table queries and supplies the URL, catalog, schema and driver.
   */
  protected final ConnectionConfigurer provider;

  public BaseDatabaseMetaData(Connection connection, ConnectionConfigurer provider) {
    this.connection = connection;
    this.provider = provider;
  }

  private DataSet query(String sql, Object... parameters) throws SQLException {
    // The varargs become a list of positional parameters that match the ? markers of the SQL in
    // order.
    return provider.execute(sql, Arrays.asList(parameters));
  }

  private static String text(DataSet data, String column) {
    // A column index of 0 is treated as an absent column, so a system table without that column
    // reads as null instead of failing.
    int i = data.findColumn(column);
    return i == 0 ? null : data.getString(i);
  }

  /**
   * Translates a JDBC name pattern into a regular expression: % becomes .*, _ becomes ., a
   * backslash makes the next character literal, and every other character is quoted. For example,
   * A\_% becomes quoted A, quoted _, then .*, which matches A_x but not Abx. A null pattern
   * matches anything, while a null name fails any non-null pattern.
   */
  private static boolean matches(String pattern, String name) {
    if (pattern == null) {
      return true;
    }
    StringBuilder regex = new StringBuilder();
    for (int i = 0; i < pattern.length(); i++) {
      char c = pattern.charAt(i);
      // A backslash as the last character has nothing to escape, so it falls through and is quoted
      // as itself.
      if (c == '\\' && i + 1 < pattern.length()) {
        regex.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
      } else {
        regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
      }
    }
    // CASE_INSENSITIVE makes name patterns ignore case, and DOTALL lets % span line breaks in a
    // name; the pattern is compiled again on each call.
    return name != null && Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(name).matches();
  }

  private static boolean catalogMatches(String catalog, String name) {
    // Catalogs are compared whole, not as patterns, and a null catalog accepts every name,
    // including a null one.
    return catalog == null || catalog.equalsIgnoreCase(name);
  }

  /** A result set over rows; a column is "NAME" (text) or "NAME:int", "NAME:long", "NAME:boolean". */
  private ResultSet result(List<Object[]> rows, String... spec) throws SQLException {
    // Each spec entry splits at the colon into a name and an optional type. DATA_TYPE:int gives
    // INTEGER through TypeNames.typeOf, while a bare REMARKS stays VARCHAR. Callers build each row
    // array in the same order and count as the spec.
    ColumnInfo[] columns = new ColumnInfo[spec.length];
    for (int i = 0; i < spec.length; i++) {
      String[] parts = spec[i].split(":");
      columns[i] = new ColumnInfo(parts[0], parts.length > 1 ? TypeNames.typeOf(parts[1]) : Types.VARCHAR);
    }
    // The result has no owning statement, and its TableInfo holds only the columns, with no names.
    return connection.newResultSet(null, new DataSet(columns, new TableInfo(null, null, null, columns), rows));
  }

  private static Integer number(String text) {
    // Null or empty text gives null; other text is trimmed and parsed, so a non-numeric value
    // throws NumberFormatException.
    return text == null || text.isEmpty() ? null : Integer.valueOf(text.trim());
  }

  /** Catalog, schema and name of the tables of sys_tables that match. */
  private List<String[]> tables(String catalog, String schemaPattern, String tablePattern, String[] types) throws SQLException {
    List<String[]> found = new ArrayList<String[]>();
    // All of sys_tables is read and filtered here, so the patterns never reach the query.
    DataSet t = query("SELECT * FROM sys_tables");
    while (t.next()) {
      String[] row = {text(t, "CatalogName"), text(t, "SchemaName"), text(t, "TableName"), text(t, "TableType")};
      // Types are compared whole and without regard to case, and a null types array keeps every
      // table type.
      if (catalogMatches(catalog, row[0]) && matches(schemaPattern, row[1]) && matches(tablePattern, row[2])
          && (types == null || Arrays.stream(types).anyMatch(row[3]::equalsIgnoreCase))) {
        found.add(row);
      }
    }
    return found;
  }

  /**
   * Only the first four JDBC columns carry data; the six type, remark and reference columns are
   * always null.
   */
  @Override
  public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    for (String[] t : tables(catalog, schemaPattern, tableNamePattern, types)) {
      rows.add(new Object[] {t[0], t[1], t[2], t[3], null, null, null, null, null, null});
    }
    return result(rows, "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE", "REMARKS", "TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME",
        "SELF_REFERENCING_COL_NAME", "REF_GENERATION");
  }

  /**
   * Gets the matching tables first and then queries each table's columns by table name alone, so
   * catalog and schema filter only the table list.
   */
  @Override
  public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    for (String[] t : tables(catalog, schemaPattern, tableNamePattern, null)) {
      DataSet c = query("SELECT * FROM sys_tablecolumns WHERE TableName = ?", t[2]);
      int ordinal = 0;
      while (c.next()) {
        // The ordinal counts every column row before the name pattern is tested, so
        // ORDINAL_POSITION keeps the column's place in the table; with columns id, name and age
        // and the pattern a%, age still gets 3.
        ordinal++;
        String name = text(c, "ColumnName");
        if (!matches(columnNamePattern, name)) {
          continue;
        }
        // The system type name goes through TypeNames, so an unknown or missing name is reported
        // as VARCHAR.
        int type = TypeNames.typeOf(text(c, "SystemDataType"));
        // A key column is reported as not nullable, with IS_NULLABLE NO; every other column is
        // reported as nullable.
        boolean key = "true".equalsIgnoreCase(text(c, "IsKey"));
        boolean numeric = type == Types.INTEGER || type == Types.BIGINT || type == Types.DOUBLE || type == Types.DECIMAL;
        // NUM_PREC_RADIX is 10 only for the four numeric types, CHAR_OCTET_LENGTH is set only for
        // VARCHAR, and IS_GENERATEDCOLUMN reports the IsReadOnly flag. The 24 values line up with
        // the 24 names passed to result below.
        rows.add(new Object[] {t[0], t[1], t[2], name, type, BaseResultSetMetaData.typeName(type), ColumnInfo.defaultSize(type), null, null,
            numeric ? 10 : null, key ? columnNoNulls : columnNullable, text(c, "Description"), null, null, null,
            type == Types.VARCHAR ? ColumnInfo.defaultSize(type) : null, ordinal, key ? "NO" : "YES", null, null, null, null, "NO",
            "true".equalsIgnoreCase(text(c, "IsReadOnly")) ? "YES" : "NO"});
      }
    }
    return result(rows, "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE:int", "TYPE_NAME", "COLUMN_SIZE:int",
        "BUFFER_LENGTH:int", "DECIMAL_DIGITS:int", "NUM_PREC_RADIX:int", "NULLABLE:int", "REMARKS", "COLUMN_DEF", "SQL_DATA_TYPE:int",
        "SQL_DATETIME_SUB:int", "CHAR_OCTET_LENGTH:int", "ORDINAL_POSITION:int", "IS_NULLABLE", "SCOPE_CATALOG", "SCOPE_SCHEMA",
        "SCOPE_TABLE", "SOURCE_DATA_TYPE:int", "IS_AUTOINCREMENT", "IS_GENERATEDCOLUMN");
  }

  @Override
  public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    // All of sys_sps is read and filtered in memory, as the table list is.
    DataSet p = query("SELECT * FROM sys_sps");
    while (p.next()) {
      String name = text(p, "ProcedureName");
      if (catalogMatches(catalog, text(p, "CatalogName")) && matches(schemaPattern, text(p, "SchemaName")) && matches(procedureNamePattern, name)) {
        // Every procedure is listed as returning a result, and its name also serves as
        // SPECIFIC_NAME.
        rows.add(new Object[] {text(p, "CatalogName"), text(p, "SchemaName"), name, null, null, null, text(p, "Description"),
            procedureReturnsResult, name});
      }
    }
    return result(rows, "PROCEDURE_CAT", "PROCEDURE_SCHEM", "PROCEDURE_NAME", "RESERVED1", "RESERVED2", "RESERVED3", "REMARKS",
        "PROCEDURE_TYPE:int", "SPECIFIC_NAME");
  }

  @Override
  public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    // Parameters are filtered on catalog, schema, procedure name and column name in one pass over
    // sys_spparams.
    DataSet p = query("SELECT * FROM sys_spparams");
    while (p.next()) {
      String name = text(p, "ProcedureName");
      String column = text(p, "ColumnName");
      if (catalogMatches(catalog, text(p, "CatalogName")) && matches(schemaPattern, text(p, "SchemaName")) && matches(procedureNamePattern, name)
          && matches(columnNamePattern, column)) {
        int type = TypeNames.typeOf(text(p, "DataTypeName"));
        boolean required = "true".equalsIgnoreCase(text(p, "IsRequired"));
        // PRECISION and LENGTH both take the type's default size, and RADIX is 10 for every type.
        // COLUMN_TYPE and ORDINAL_POSITION are parsed from the Direction and Ordinal texts and are
        // null when those are empty.
        rows.add(new Object[] {text(p, "CatalogName"), text(p, "SchemaName"), name, column, number(text(p, "Direction")), type,
            BaseResultSetMetaData.typeName(type), ColumnInfo.defaultSize(type), ColumnInfo.defaultSize(type), null, 10,
            required ? procedureNoNulls : procedureNullable, text(p, "Description"), null, null, null, null, number(text(p, "Ordinal")),
            required ? "NO" : "YES", name});
      }
    }
    return result(rows, "PROCEDURE_CAT", "PROCEDURE_SCHEM", "PROCEDURE_NAME", "COLUMN_NAME", "COLUMN_TYPE:int", "DATA_TYPE:int",
        "TYPE_NAME", "PRECISION:int", "LENGTH:int", "SCALE:int", "RADIX:int", "NULLABLE:int", "REMARKS", "COLUMN_DEF", "SQL_DATA_TYPE:int",
        "SQL_DATETIME_SUB:int", "CHAR_OCTET_LENGTH:int", "ORDINAL_POSITION:int", "IS_NULLABLE", "SPECIFIC_NAME");
  }

  @Override
  public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    // A null table lists the indexes of every table; otherwise the table name is passed as an
    // exact value, not a pattern. Schema is also compared whole, and approximate is not consulted.
    DataSet x = table == null ? query("SELECT * FROM sys_indexes") : query("SELECT * FROM sys_indexes WHERE TableName = ?", table);
    String index = null;
    int ordinal = 0;
    while (x.next()) {
      boolean isUnique = "true".equalsIgnoreCase(text(x, "IsUnique"));
      // When unique is set, rows of non-unique indexes are skipped before they are numbered.
      if (!catalogMatches(catalog, text(x, "CatalogName")) || (schema != null && !schema.equalsIgnoreCase(text(x, "SchemaName"))) || (unique && !isUnique)) {
        continue;
      }
      // The ordinal restarts at 1 whenever the index name differs from that of the previous kept
      // row, so the rows of one index must arrive together; the rows ix1 a, ix1 b, ix2 c give 1,
      // 2, 1.
      ordinal = text(x, "IndexName").equals(index) ? ordinal + 1 : 1;
      index = text(x, "IndexName");
      // NON_UNIQUE is the inverse of IsUnique, and every index is typed tableIndexOther, cast from
      // short so that it boxes as an Integer for the TYPE:int column.
      rows.add(new Object[] {text(x, "CatalogName"), text(x, "SchemaName"), text(x, "TableName"), !isUnique, null, index, (int) tableIndexOther,
          ordinal, text(x, "ColumnName"), text(x, "SortOrder"), null, null, null});
    }
    return result(rows, "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "NON_UNIQUE:boolean", "INDEX_QUALIFIER", "INDEX_NAME", "TYPE:int",
        "ORDINAL_POSITION:int", "COLUMN_NAME", "ASC_OR_DESC", "CARDINALITY:long", "PAGES:long", "FILTER_CONDITION");
  }

  @Override
  public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    DataSet x = query("SELECT * FROM sys_indexes WHERE TableName = ?", table);
    // KEY_SEQ counts the primary rows in arrival order across the whole table, not per index name.
    int seq = 0;
    while (x.next()) {
      if ("true".equalsIgnoreCase(text(x, "IsPrimary")) && catalogMatches(catalog, text(x, "CatalogName"))
          && (schema == null || schema.equalsIgnoreCase(text(x, "SchemaName")))) {
        rows.add(new Object[] {text(x, "CatalogName"), text(x, "SchemaName"), text(x, "TableName"), text(x, "ColumnName"), ++seq, text(x, "IndexName")});
      }
    }
    return result(rows, "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "KEY_SEQ:int", "PK_NAME");
  }

  @Override
  public ResultSet getSchemas() throws SQLException {
    return getSchemas(null, null);
  }

  @Override
  public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    // Only one schema exists, the configurer's, and it is listed when it passes both filters; the
    // row puts the schema before the catalog, as the JDBC layout orders them.
    if (catalogMatches(catalog, provider.getCatalog()) && matches(schemaPattern, provider.getSchema())) {
      rows.add(new Object[] {provider.getSchema(), provider.getCatalog()});
    }
    return result(rows, "TABLE_SCHEM", "TABLE_CATALOG");
  }

  @Override
  public ResultSet getCatalogs() throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    // The catalog list is always the configurer's single catalog.
    rows.add(new Object[] {provider.getCatalog()});
    return result(rows, "TABLE_CAT");
  }

  @Override
  public ResultSet getTableTypes() throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    // TABLE is the only type reported, though tables() compares against whatever TableType
    // sys_tables holds.
    rows.add(new Object[] {"TABLE"});
    return result(rows, "TABLE_TYPE");
  }

  /**
   * Returns the exception instead of throwing it, so each caller writes throw and the compiler
   * sees that the method ends there.
   */
  private static SQLException unsupported(String method) {
    return new SQLFeatureNotSupportedException(method + " is not supported.");
  }

  @Override
  public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
    throw unsupported("getColumnPrivileges");
  }

  @Override
  public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
    throw unsupported("getTablePrivileges");
  }

  @Override
  public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
    throw unsupported("getBestRowIdentifier");
  }

  @Override
  public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
    throw unsupported("getVersionColumns");
  }

  @Override
  public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
    throw unsupported("getImportedKeys");
  }

  @Override
  public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
    throw unsupported("getExportedKeys");
  }

  @Override
  public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema,
      String foreignTable) throws SQLException {
    throw unsupported("getCrossReference");
  }

  @Override
  public ResultSet getTypeInfo() throws SQLException {
    throw unsupported("getTypeInfo");
  }

  @Override
  public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
    throw unsupported("getUDTs");
  }

  @Override
  public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
    throw unsupported("getSuperTypes");
  }

  @Override
  public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
    throw unsupported("getSuperTables");
  }

  @Override
  public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
    throw unsupported("getAttributes");
  }

  @Override
  public ResultSet getClientInfoProperties() throws SQLException {
    throw unsupported("getClientInfoProperties");
  }

  @Override
  public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
    throw unsupported("getFunctions");
  }

  @Override
  public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
    throw unsupported("getFunctionColumns");
  }

  @Override
  public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
    throw unsupported("getPseudoColumns");
  }

  // Facts about the driver and its SQL.

  @Override
  public boolean allProceduresAreCallable() { return true; }

  @Override
  public boolean allTablesAreSelectable() { return true; }

  /**
   * The URL comes from the configurer, and no user name is reported.
   */
  @Override
  public String getURL() { return provider.getUrl(); }

  @Override
  public String getUserName() { return null; }

  /**
   * Read-only is the connection's current setting, not a fixed answer.
   */
  @Override
  public boolean isReadOnly() throws SQLException { return connection.isReadOnly(); }

  /** ORDER BY puts nulls first when ascending. */
  @Override
  public boolean nullsAreSortedHigh() { return false; }

  /**
   * Reporting nulls as the lowest values is what puts them first in ascending order; placing them
   * always at the start or always at the end, regardless of direction, is reported false.
   */
  @Override
  public boolean nullsAreSortedLow() { return true; }

  @Override
  public boolean nullsAreSortedAtStart() { return false; }

  @Override
  public boolean nullsAreSortedAtEnd() { return false; }

  @Override
  public String getDatabaseProductName() { return "CSV"; }

  @Override
  public String getDatabaseProductVersion() { return getDriverVersion(); }

  /**
   * Without a driver object, the name falls back to CSV and both version parts to 0, which gives
   * the version 0.0. A driver reporting 2 and 1 gives 2.1, and getDatabaseProductVersion repeats
   * that value.
   */
  @Override
  public String getDriverName() { return provider.getDriver() == null ? "CSV" : provider.getDriver().getClass().getName(); }

  @Override
  public String getDriverVersion() { return getDriverMajorVersion() + "." + getDriverMinorVersion(); }

  @Override
  public int getDriverMajorVersion() { return provider.getDriver() == null ? 0 : provider.getDriver().getMajorVersion(); }

  @Override
  public int getDriverMinorVersion() { return provider.getDriver() == null ? 0 : provider.getDriver().getMinorVersion(); }

  @Override
  public boolean usesLocalFiles() { return true; }

  /**
   * One local file is reported per table.
   */
  @Override
  public boolean usesLocalFilePerTable() { return true; }

  /** Names are matched without regard to case and kept as the file names write them. */
  @Override
  public boolean supportsMixedCaseIdentifiers() { return false; }

  @Override
  public boolean storesUpperCaseIdentifiers() { return false; }

  @Override
  public boolean storesLowerCaseIdentifiers() { return false; }

  /**
   * Stored names keep their written case, as the mixed-case store answers report for both plain
   * and quoted names.
   */
  @Override
  public boolean storesMixedCaseIdentifiers() { return true; }

  @Override
  public boolean supportsMixedCaseQuotedIdentifiers() { return false; }

  @Override
  public boolean storesUpperCaseQuotedIdentifiers() { return false; }

  @Override
  public boolean storesLowerCaseQuotedIdentifiers() { return false; }

  @Override
  public boolean storesMixedCaseQuotedIdentifiers() { return true; }

  @Override
  public String getIdentifierQuoteString() { return "\""; }

  @Override
  public String getSQLKeywords() { return ""; }

  @Override
  public String getNumericFunctions() { return ""; }

  /**
   * These are the only string functions advertised; the numeric, system and date-time lists are
   * empty.
   */
  @Override
  public String getStringFunctions() { return "INDEXOF,INSTR,LEN,LENGTH,LOWER,UPPER"; }

  @Override
  public String getSystemFunctions() { return ""; }

  @Override
  public String getTimeDateFunctions() { return ""; }

  /**
   * This backslash is the escape that matches() honors in name patterns, so an escaped _ or % is
   * taken literally.
   */
  @Override
  public String getSearchStringEscape() { return "\\"; }

  @Override
  public String getExtraNameCharacters() { return ""; }

  /**
   * Columns can be added with ALTER TABLE but not dropped.
   */
  @Override
  public boolean supportsAlterTableWithAddColumn() { return true; }

  @Override
  public boolean supportsAlterTableWithDropColumn() { return false; }

  @Override
  public boolean supportsColumnAliasing() { return true; }

  /**
   * Any null operand makes an arithmetic or concatenation result null.
   */
  @Override
  public boolean nullPlusNonNullIsNull() { return true; }

  @Override
  public boolean supportsConvert() { return false; }

  @Override
  public boolean supportsConvert(int fromType, int toType) { return false; }

  @Override
  public boolean supportsTableCorrelationNames() { return true; }

  @Override
  public boolean supportsDifferentTableCorrelationNames() { return false; }

  @Override
  public boolean supportsExpressionsInOrderBy() { return true; }

  @Override
  public boolean supportsOrderByUnrelated() { return true; }

  /**
   * No form of GROUP BY is reported as supported.
   */
  @Override
  public boolean supportsGroupBy() { return false; }

  @Override
  public boolean supportsGroupByUnrelated() { return false; }

  @Override
  public boolean supportsGroupByBeyondSelect() { return false; }

  /**
   * LIKE escape clauses are reported as unsupported, even though name patterns in this class take
   * a backslash escape.
   */
  @Override
  public boolean supportsLikeEscapeClause() { return false; }

  @Override
  public boolean supportsMultipleResultSets() { return false; }

  @Override
  public boolean supportsMultipleTransactions() { return false; }

  @Override
  public boolean supportsNonNullableColumns() { return false; }

  @Override
  public boolean supportsMinimumSQLGrammar() { return true; }

  @Override
  public boolean supportsCoreSQLGrammar() { return false; }

  @Override
  public boolean supportsExtendedSQLGrammar() { return false; }

  @Override
  public boolean supportsANSI92EntryLevelSQL() { return false; }

  @Override
  public boolean supportsANSI92IntermediateSQL() { return false; }

  @Override
  public boolean supportsANSI92FullSQL() { return false; }

  @Override
  public boolean supportsIntegrityEnhancementFacility() { return false; }

  /**
   * Outer joins of every kind are reported missing, which agrees with getMaxTablesInSelect
   * allowing one table.
   */
  @Override
  public boolean supportsOuterJoins() { return false; }

  @Override
  public boolean supportsFullOuterJoins() { return false; }

  @Override
  public boolean supportsLimitedOuterJoins() { return false; }

  @Override
  public String getSchemaTerm() { return "schema"; }

  @Override
  public String getProcedureTerm() { return "procedure"; }

  @Override
  public String getCatalogTerm() { return "catalog"; }

  @Override
  public boolean isCatalogAtStart() { return true; }

  /**
   * Qualified names put the catalog first, followed by a dot, though catalogs are not accepted as
   * qualifiers in DML or definitions.
   */
  @Override
  public String getCatalogSeparator() { return "."; }

  /**
   * Schemas may qualify tables in DML and in table definitions, but not in procedure calls, index
   * definitions or privileges.
   */
  @Override
  public boolean supportsSchemasInDataManipulation() { return true; }

  @Override
  public boolean supportsSchemasInProcedureCalls() { return false; }

  @Override
  public boolean supportsSchemasInTableDefinitions() { return true; }

  @Override
  public boolean supportsSchemasInIndexDefinitions() { return false; }

  @Override
  public boolean supportsSchemasInPrivilegeDefinitions() { return false; }

  @Override
  public boolean supportsCatalogsInDataManipulation() { return false; }

  @Override
  public boolean supportsCatalogsInProcedureCalls() { return false; }

  @Override
  public boolean supportsCatalogsInTableDefinitions() { return false; }

  @Override
  public boolean supportsCatalogsInIndexDefinitions() { return false; }

  @Override
  public boolean supportsCatalogsInPrivilegeDefinitions() { return false; }

  @Override
  public boolean supportsPositionedDelete() { return false; }

  @Override
  public boolean supportsPositionedUpdate() { return false; }

  @Override
  public boolean supportsSelectForUpdate() { return false; }

  /**
   * Stored procedures are reported callable, matching the rows that getProcedures reads from
   * sys_sps.
   */
  @Override
  public boolean supportsStoredProcedures() { return true; }

  /**
   * Subqueries are reported only in comparisons; EXISTS, IN, quantified and correlated forms are
   * not.
   */
  @Override
  public boolean supportsSubqueriesInComparisons() { return true; }

  @Override
  public boolean supportsSubqueriesInExists() { return false; }

  @Override
  public boolean supportsSubqueriesInIns() { return false; }

  @Override
  public boolean supportsSubqueriesInQuantifieds() { return false; }

  @Override
  public boolean supportsCorrelatedSubqueries() { return false; }

  /**
   * Neither UNION nor UNION ALL is reported as supported.
   */
  @Override
  public boolean supportsUnion() { return false; }

  @Override
  public boolean supportsUnionAll() { return false; }

  /** Results are held in memory, so they stay open over commit and rollback. */
  @Override
  public boolean supportsOpenCursorsAcrossCommit() { return true; }

  @Override
  public boolean supportsOpenCursorsAcrossRollback() { return true; }

  @Override
  public boolean supportsOpenStatementsAcrossCommit() { return true; }

  @Override
  public boolean supportsOpenStatementsAcrossRollback() { return true; }

  // 0: no limit is known.

  @Override
  public int getMaxBinaryLiteralLength() { return 0; }

  @Override
  public int getMaxCharLiteralLength() { return 0; }

  @Override
  public int getMaxColumnNameLength() { return 0; }

  @Override
  public int getMaxColumnsInGroupBy() { return 0; }

  @Override
  public int getMaxColumnsInIndex() { return 0; }

  @Override
  public int getMaxColumnsInOrderBy() { return 0; }

  @Override
  public int getMaxColumnsInSelect() { return 0; }

  @Override
  public int getMaxColumnsInTable() { return 0; }

  @Override
  public int getMaxConnections() { return 0; }

  @Override
  public int getMaxCursorNameLength() { return 0; }

  @Override
  public int getMaxIndexLength() { return 0; }

  @Override
  public int getMaxSchemaNameLength() { return 0; }

  @Override
  public int getMaxProcedureNameLength() { return 0; }

  @Override
  public int getMaxCatalogNameLength() { return 0; }

  @Override
  public int getMaxRowSize() { return 0; }

  @Override
  public boolean doesMaxRowSizeIncludeBlobs() { return false; }

  @Override
  public int getMaxStatementLength() { return 0; }

  @Override
  public int getMaxStatements() { return 0; }

  @Override
  public int getMaxTableNameLength() { return 0; }

  /**
   * One table per SELECT, the only nonzero limit in this group.
   */
  @Override
  public int getMaxTablesInSelect() { return 1; }

  @Override
  public int getMaxUserNameLength() { return 0; }

  /**
   * Transactions are reported as supported, but TRANSACTION_NONE is the only isolation level
   * accepted, and only data manipulation takes part in them.
   */
  @Override
  public int getDefaultTransactionIsolation() { return java.sql.Connection.TRANSACTION_NONE; }

  @Override
  public boolean supportsTransactions() { return true; }

  @Override
  public boolean supportsTransactionIsolationLevel(int level) { return level == java.sql.Connection.TRANSACTION_NONE; }

  @Override
  public boolean supportsDataDefinitionAndDataManipulationTransactions() { return false; }

  @Override
  public boolean supportsDataManipulationTransactionsOnly() { return true; }

  @Override
  public boolean dataDefinitionCausesTransactionCommit() { return false; }

  @Override
  public boolean dataDefinitionIgnoredInTransactions() { return false; }

  /**
   * Result sets are forward-only and read-only; any other type or concurrency is declined.
   */
  @Override
  public boolean supportsResultSetType(int type) { return type == ResultSet.TYPE_FORWARD_ONLY; }

  @Override
  public boolean supportsResultSetConcurrency(int type, int concurrency) {
    return type == ResultSet.TYPE_FORWARD_ONLY && concurrency == ResultSet.CONCUR_READ_ONLY;
  }

  /**
   * For every result set type, no change made through the set or from outside it is reported
   * visible or detected.
   */
  @Override
  public boolean ownUpdatesAreVisible(int type) { return false; }

  @Override
  public boolean ownDeletesAreVisible(int type) { return false; }

  @Override
  public boolean ownInsertsAreVisible(int type) { return false; }

  @Override
  public boolean othersUpdatesAreVisible(int type) { return false; }

  @Override
  public boolean othersDeletesAreVisible(int type) { return false; }

  @Override
  public boolean othersInsertsAreVisible(int type) { return false; }

  @Override
  public boolean updatesAreDetected(int type) { return false; }

  @Override
  public boolean deletesAreDetected(int type) { return false; }

  @Override
  public boolean insertsAreDetected(int type) { return false; }

  /**
   * Batch updates are reported as supported.
   */
  @Override
  public boolean supportsBatchUpdates() { return true; }

  @Override
  public java.sql.Connection getConnection() { return connection; }

  @Override
  public boolean supportsSavepoints() { return false; }

  @Override
  public boolean supportsNamedParameters() { return false; }

  @Override
  public boolean supportsMultipleOpenResults() { return false; }

  @Override
  public boolean supportsGetGeneratedKeys() { return false; }

  /**
   * The holdability answers agree with the open-cursor answers above: results are kept over
   * commit.
   */
  @Override
  public boolean supportsResultSetHoldability(int holdability) { return holdability == ResultSet.HOLD_CURSORS_OVER_COMMIT; }

  @Override
  public int getResultSetHoldability() { return ResultSet.HOLD_CURSORS_OVER_COMMIT; }

  @Override
  public int getDatabaseMajorVersion() { return getDriverMajorVersion(); }

  @Override
  public int getDatabaseMinorVersion() { return getDriverMinorVersion(); }

  @Override
  public int getJDBCMajorVersion() { return 4; }

  @Override
  public int getJDBCMinorVersion() { return 2; }

  @Override
  public int getSQLStateType() { return sqlStateSQL; }

  @Override
  public boolean locatorsUpdateCopy() { return false; }

  @Override
  public boolean supportsStatementPooling() { return false; }

  /**
   * Row ids are not supported, so no RowId lifetime applies.
   */
  @Override
  public RowIdLifetime getRowIdLifetime() { return RowIdLifetime.ROWID_UNSUPPORTED; }

  @Override
  public boolean supportsStoredFunctionsUsingCallSyntax() { return false; }

  @Override
  public boolean autoCommitFailureClosesAllResultSets() { return false; }

  @Override
  public boolean generatedKeyAlwaysReturned() { return false; }

  @Override
  public <T> T unwrap(Class<T> iface) throws SQLException {
    // unwrap returns this for any interface or class it implements and otherwise throws;
    // isWrapperFor gives the same answer without throwing.
    if (iface.isInstance(this)) {
      return iface.cast(this);
    }
    throw new SQLFeatureNotSupportedException("Not a wrapper for " + iface.getName());
  }

  @Override
  public boolean isWrapperFor(Class<?> iface) {
    return iface.isInstance(this);
  }
}
