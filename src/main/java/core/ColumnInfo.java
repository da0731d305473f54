/*
 * Holds one column's description: a name, an optional alias, a JDBC type code and a size, all
 * fixed at construction, plus settable primary-key, read-only and table-name values and a map of
 * string attributes. The two-argument constructor takes its size from defaultSize, so a caller
 * that knows only the type still gets a width for that type.
 */
package core;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

/** A column of a result or a table: its name, label, JDBC type, size and attributes. */
public class ColumnInfo {
  private final String name;
  private final String alias;
  private final int dataType;
  private final int columnSize;
  private boolean primaryKey;
  private boolean readOnly;
  private String tableName;
  private final Map<String, String> attributes = new HashMap<String, String>();

  public ColumnInfo(String name, String alias, int dataType, int columnSize) {
    this.name = name;
    this.alias = alias;
    this.dataType = dataType;
    this.columnSize = columnSize;
  }

  public ColumnInfo(String name, int dataType) {
    this(name, null, dataType, defaultSize(dataType));
  }

  /**
   * Gives a width for a java.sql.Types code; any type not listed, VARCHAR among them, falls to
   * 2000.
   */
  public static int defaultSize(int dataType) {
    switch (dataType) {
      case Types.INTEGER: return 10;
      case Types.BIGINT: return 19;
      case Types.DOUBLE: return 15;
      case Types.BOOLEAN: return 1;
      case Types.DATE: return 10;
      case Types.TIMESTAMP: return 23;
      default: return 2000;
    }
  }

  public String getName() {
    return name;
  }

  /** The label: the alias when there is one, else the name. */
  public String getLabel() {
    // An empty alias counts as no alias, so a column built with "" as its alias is labelled by its
    // name.
    return alias == null || alias.isEmpty() ? name : alias;
  }

  public String getAlias() {
    return alias;
  }

  public int getDataType() {
    return dataType;
  }

  public int getColumnSize() {
    return columnSize;
  }

  public boolean isPrimaryKey() {
    return primaryKey;
  }

  public void setPrimaryKey(boolean primaryKey) {
    this.primaryKey = primaryKey;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  public String getTableName() {
    return tableName;
  }

  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  public String getAttribute(String name) {
    // Keys are lower-cased here and in setAttribute, so "Format" and "format" reach the same
    // entry; a null name throws NullPointerException.
    return attributes.get(name.toLowerCase());
  }

  public void setAttribute(String name, String value) {
    attributes.put(name.toLowerCase(), value);
  }
}
