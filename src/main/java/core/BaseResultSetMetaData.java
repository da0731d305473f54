/*
 * Answers JDBC column-description queries from a fixed array of column records and an optional
 * table record, both given at construction. Each per-column method first checks the 1-based index
 * through column(), then reads that record's name, label, type code, size or read-only flag. Type
 * names and Java class names are derived from the type code by switches that fall back to text.
 * Table, schema and catalog names come from the column record first, then the table record, and
 * are an empty string when neither has one.
 */
package core;

import QuaraTor.ConnectionConfigurer;
import QuaraTor.DriverUtils;
import java.sql.SQLException;
import java.sql.Types;

/** Describes the columns of a result: names, labels, JDBC types and sizes. */
public abstract class BaseResultSetMetaData implements java.sql.ResultSetMetaData {
  protected final ConnectionConfigurer provider;
  /**
   * Held in result order, so index n reads columns[n-1]; an empty array gives a count of 0 and
   * makes every indexed call throw.
   */
  private final ColumnInfo[] columns;
  /**
   * May be null, in which case the name lookups below fall back to an empty string.
   */
  private final TableInfo table;

  protected BaseResultSetMetaData(ConnectionConfigurer provider, ColumnInfo[] columns, TableInfo table) throws SQLException {
    this.provider = provider;
    this.columns = columns;
    this.table = table;
  }

  /**
   * Converts a JDBC 1-based index to an array slot and rejects 0, negatives and anything past the
   * end; with three columns, index 3 reads columns[2] and index 4 throws an SQLException built
   * from IllegalArgumentException.
   */
  private ColumnInfo column(int index) throws SQLException {
    if (index < 1 || index > columns.length) {
      throw DriverUtils.toSqlException(new IllegalArgumentException("Column index out of range: " + index));
    }
    return columns[index - 1];
  }

  /** The JDBC type's name, as getColumnTypeName reports it. */
  public static String typeName(int type) {
    // Any code not listed, such as Types.CHAR, is named VARCHAR, so the name can differ from the
    // code that getColumnType returns for the same column.
    switch (type) {
      case Types.INTEGER: return "INTEGER";
      case Types.BIGINT: return "BIGINT";
      case Types.DOUBLE: return "DOUBLE";
      case Types.DECIMAL: return "DECIMAL";
      case Types.BOOLEAN: return "BOOLEAN";
      case Types.BIT: return "BIT";
      case Types.DATE: return "DATE";
      case Types.TIME: return "TIME";
      case Types.TIMESTAMP: return "TIMESTAMP";
      default: return "VARCHAR";
    }
  }

  @Override
  public int getColumnCount() throws SQLException {
    return columns.length;
  }

  @Override
  public String getColumnName(int index) throws SQLException {
    return column(index).getName();
  }

  @Override
  public String getColumnLabel(int index) throws SQLException {
    return column(index).getLabel();
  }

  @Override
  public int getColumnType(int index) throws SQLException {
    return column(index).getDataType();
  }

  @Override
  public String getColumnTypeName(int index) throws SQLException {
    return typeName(column(index).getDataType());
  }

  @Override
  public String getColumnClassName(int index) throws SQLException {
    // Follows the same cases as typeName: BOOLEAN and BIT share Boolean, and every unlisted code
    // falls back to String.
    switch (column(index).getDataType()) {
      case Types.INTEGER: return Integer.class.getName();
      case Types.BIGINT: return Long.class.getName();
      case Types.DOUBLE: return Double.class.getName();
      case Types.DECIMAL: return java.math.BigDecimal.class.getName();
      case Types.BOOLEAN:
      case Types.BIT: return Boolean.class.getName();
      case Types.DATE: return java.sql.Date.class.getName();
      case Types.TIME: return java.sql.Time.class.getName();
      case Types.TIMESTAMP: return java.sql.Timestamp.class.getName();
      default: return String.class.getName();
    }
  }

  @Override
  public int getColumnDisplaySize(int index) throws SQLException {
    return column(index).getColumnSize();
  }

  @Override
  public int getPrecision(int index) throws SQLException {
    return column(index).getColumnSize();
  }

  @Override
  public int getScale(int index) throws SQLException {
    return 0;
  }

  @Override
  public String getTableName(int index) throws SQLException {
    String name = column(index).getTableName();
    // The column's own table name wins; a column with no table name in a result over table T
    // reports T, and with neither name present the result is an empty string rather than null.
    return name != null ? name : table != null ? table.getName() : "";
  }

  @Override
  public String getSchemaName(int index) throws SQLException {
    return table != null && table.getSchema() != null ? table.getSchema() : "";
  }

  @Override
  public String getCatalogName(int index) throws SQLException {
    return table != null && table.getCatalog() != null ? table.getCatalog() : "";
  }

  @Override
  public boolean isAutoIncrement(int index) throws SQLException {
    return false;
  }

  @Override
  public boolean isCaseSensitive(int index) throws SQLException {
    int type = column(index).getDataType();
    // Only an exact Types.VARCHAR code counts, so a column whose code typeName also names VARCHAR
    // by default reports false here.
    return type == Types.VARCHAR;
  }

  @Override
  public boolean isSearchable(int index) throws SQLException {
    return true;
  }

  @Override
  public boolean isCurrency(int index) throws SQLException {
    return false;
  }

  @Override
  public int isNullable(int index) throws SQLException {
    return columnNullable;
  }

  @Override
  public boolean isSigned(int index) throws SQLException {
    int type = column(index).getDataType();
    return type == Types.INTEGER || type == Types.BIGINT || type == Types.DOUBLE || type == Types.DECIMAL;
  }

  @Override
  public boolean isReadOnly(int index) throws SQLException {
    return column(index).isReadOnly();
  }

  @Override
  public boolean isWritable(int index) throws SQLException {
    return !column(index).isReadOnly();
  }

  @Override
  public boolean isDefinitelyWritable(int index) throws SQLException {
    return false;
  }

  @Override
  public <T> T unwrap(Class<T> iface) throws SQLException {
    // Only this object itself can be unwrapped; any other interface raises
    // SQLFeatureNotSupportedException.
    if (iface.isInstance(this)) {
      return iface.cast(this);
    }
    throw new java.sql.SQLFeatureNotSupportedException("Not a wrapper for " + iface.getName());
  }

  @Override
  public boolean isWrapperFor(Class<?> iface) {
    return iface.isInstance(this);
  }
}
