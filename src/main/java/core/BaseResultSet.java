/*
 * Exposes the rows of a DataSet through the JDBC ResultSet interface, moving forward only and
 * never changing data. A subclass builds it with a connection and a ConnectionConfigurer, then
 * open hands over the statement and the DataSet; next, the getters and getMetaData all read that
 * DataSet, so open has to come first. next moves the DataSet's own cursor and counts delivered
 * rows against an optional maxRows cap. Each supported value getter goes through getObject, which
 * checks the cursor and column index and records wasNull before the typed getters convert the raw
 * value: numbers through the private number helper, booleans from numbers or text, dates and
 * timestamps from date objects or the provider's toDate parsing. Scrolling, updating, streams and
 * the remaining type getters throw SQLFeatureNotSupportedException.
 */
package core;

import QuaraTor.ConnectionConfigurer;
import QuaraTor.DataSet;
import QuaraTor.DriverUtils;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * A forward-only, read-only result set over the typed rows of a data set. Getters convert the
 * stored value to the type asked for.
 */
public abstract class BaseResultSet implements java.sql.ResultSet {
  /**
   * Used here only by getMetaData, which asks it to build metadata from the data set's columns and
   * table; protected so subclasses can reach it too.
   */
  protected final Connection connection;
  /**
   * Parses textual values for getDate and getTimestamp through toDate, which receives the
   * java.sql.Types code of the type asked for; its result is cast to the matching java.sql class.
   */
  protected final ConnectionConfigurer provider;
  /**
   * Returned as is by getStatement; null until open is called.
   */
  private Statement statement;
  /**
   * Owns the cursor: position, row count, columns and the current values all come from it, and
   * next advances it. It stays null until open runs, so the methods that read it need open first.
   */
  private DataSet data;
  /**
   * Cap on the rows next will deliver; zero, the default, or any negative value means no cap.
   */
  private int maxRows;
  /**
   * Count of rows next has delivered, reported by getRow as the 1-based row number and compared
   * against maxRows; open does not reset it.
   */
  private int row;
  /**
   * Set by close and never cleared; checkOpen turns it into an error for next, findColumn,
   * getObject and getMetaData, and so for every typed getter that reads through them.
   */
  private boolean closed;
  /**
   * Whether the last value read by getObject was null; typed getters return 0, false or null for
   * such values, so callers need wasNull to tell them from stored zeros or false.
   */
  private boolean wasNull;

  /**
   * Protected because only subclasses construct it; it only stores its collaborators, and the
   * result set has no rows until open is called.
   */
  protected BaseResultSet(Connection connection, ConnectionConfigurer provider) throws SQLException {
    this.connection = connection;
    this.provider = provider;
  }

  /** Gives the result set its rows. */
  public void open(Statement statement, DataSet data) {
    // Replaces the statement and data set but leaves row, maxRows, closed and wasNull as they are.
    this.statement = statement;
    this.data = data;
  }

  /**
   * Takes effect on the next call to next, and rows already delivered count toward it: after 5
   * rows, setMaxRows(3) makes the next call return false because row 5 is already at or over 3.
   */
  public void setMaxRows(int maxRows) {
    this.maxRows = maxRows;
  }

  /**
   * Builds a plain IllegalStateException and passes it through DriverUtils.toSqlException, the
   * same route every other check in this class uses for its errors.
   */
  private void checkOpen() throws SQLException {
    if (closed) {
      throw DriverUtils.toSqlException(new IllegalStateException("The result set is closed."));
    }
  }

  @Override
  public boolean next() throws SQLException {
    checkOpen();
    // With maxRows 2, two successful calls bring row to 2 and the third returns false here without
    // calling data.next, so the data set's cursor stays on the second row.
    if (maxRows > 0 && row >= maxRows) {
      return false;
    }
    // Only a successful advance of the data set is counted, so row stays equal to the number of
    // rows handed out; when the data set has no more rows, row is left unchanged.
    if (data.next()) {
      row++;
      return true;
    }
    return false;
  }

  @Override
  public void close() throws SQLException {
    // Only marks the result set closed; the data set and statement are kept, and a repeated call
    // just sets the flag again.
    closed = true;
  }

  @Override
  public boolean isClosed() {
    return closed;
  }

  @Override
  public boolean wasNull() throws SQLException {
    // Does not check closed, so it still answers after close, with the flag left by the last
    // getObject.
    return wasNull;
  }

  @Override
  public int findColumn(String label) throws SQLException {
    checkOpen();
    // The data set reports 1-based column positions with 0 meaning no match, which is turned into
    // an SQLException naming the label.
    int index = data.findColumn(label);
    if (index == 0) {
      throw DriverUtils.toSqlException(new IllegalArgumentException("Column not found: " + label));
    }
    return index;
  }

  @Override
  public Object getObject(int index) throws SQLException {
    checkOpen();
    // The cursor has to sit on a row: a negative position, before the first row, and a position at
    // or past the row count, after the last, both fail; with 3 rows only positions 0 to 2 pass.
    if (data.getPosition() < 0 || data.getPosition() >= data.getRowCount()) {
      throw DriverUtils.toSqlException(new IllegalStateException("The cursor is not on a row."));
    }
    // Column indexes are 1-based as in JDBC, so with 4 columns only 1 to 4 pass; 0 and 5 both
    // throw.
    if (index < 1 || index > data.getColumns().length) {
      throw DriverUtils.toSqlException(new IllegalArgumentException("Column index out of range: " + index));
    }
    // The value comes back exactly as the data set stores it; all type conversion happens in the
    // callers.
    Object value = data.getValue(index);
    // Set just before returning, so each typed getter built on getObject leaves wasNull describing
    // the value it just read; when a check above throws, the earlier flag remains.
    wasNull = value == null;
    return value;
  }

  @Override
  public Object getObject(String label) throws SQLException {
    // The label is resolved first, so an unknown label fails in findColumn before the cursor is
    // checked.
    return getObject(findColumn(label));
  }

  @Override
  public String getString(int index) throws SQLException {
    Object v = getObject(index);
    // Any non-null value becomes its toString text, so a stored Boolean true reads as "true" and a
    // number reads as that Number class prints it.
    return v == null ? null : v.toString();
  }

  /**
   * Shared by the numeric getters: returns null for SQL NULL so the callers can substitute 0,
   * passes Number values through unchanged, maps Boolean to 1 or 0, and otherwise parses the
   * trimmed text as a BigDecimal.
   */
  private Number number(int index) throws SQLException {
    Object v = getObject(index);
    if (v == null) {
      return null;
    }
    if (v instanceof Number) {
      return (Number) v;
    }
    if (v instanceof Boolean) {
      // true becomes the Integer 1 and false the Integer 0, so getInt gives 1 or 0 and
      // getBigDecimal gives 1 or 0 with scale zero.
      return ((Boolean) v) ? 1 : 0;
    }
    try {
      // Trimming lets padded text parse: " 12.9 " becomes 12.9, which getInt then truncates to 12,
      // while text such as "12 apples" fails and is reported below with the value in the message.
      return new BigDecimal(v.toString().trim());
    } catch (NumberFormatException e) {
      throw DriverUtils.toSqlException(new NumberFormatException("The value '" + v + "' is not a number."));
    }
  }

  @Override
  public boolean getBoolean(int index) throws SQLException {
    // Checks the value in a fixed order: null, Boolean, Number, then text.
    Object v = getObject(index);
    if (v == null) {
      // SQL NULL reads as false; wasNull tells it apart from a stored false.
      return false;
    }
    if (v instanceof Boolean) {
      return (Boolean) v;
    }
    if (v instanceof Number) {
      // Any non-zero number is true, fractions included: 0.5 gives true, while 0 and 0.0 give
      // false.
      return ((Number) v).doubleValue() != 0;
    }
    String s = v.toString().trim();
    // Only "true" in any letter case or exactly "1", after trimming, count as true, so " TRUE " is
    // true while "yes", "1.0" and "t" are false; text never makes this getter throw.
    return s.equalsIgnoreCase("true") || s.equals("1");
  }

  @Override
  public byte getByte(int index) throws SQLException {
    Number n = number(index);
    // byteValue narrows without a range check: 300 becomes 44 and 128 becomes -128, while a null
    // value gives 0.
    return n == null ? 0 : n.byteValue();
  }

  @Override
  public short getShort(int index) throws SQLException {
    Number n = number(index);
    // shortValue narrows the same way, so 70000 becomes 4464 without an error.
    return n == null ? 0 : n.shortValue();
  }

  @Override
  public int getInt(int index) throws SQLException {
    Number n = number(index);
    // intValue drops any fraction toward zero, so 12.9 gives 12 and -12.9 gives -12; values beyond
    // the int range narrow as the stored Number class does it, and no error is raised.
    return n == null ? 0 : n.intValue();
  }

  @Override
  public long getLong(int index) throws SQLException {
    Number n = number(index);
    // A BigDecimal parsed from text with a fraction is truncated, so "7.99" gives 7.
    return n == null ? 0 : n.longValue();
  }

  @Override
  public float getFloat(int index) throws SQLException {
    Number n = number(index);
    // floatValue can lose precision on wide values: a long 16777217 reads as 16777216.0.
    return n == null ? 0 : n.floatValue();
  }

  @Override
  public double getDouble(int index) throws SQLException {
    Number n = number(index);
    // Text in exponent form parses through number as well, so "1e3" gives 1000.0; SQL NULL gives
    // 0.
    return n == null ? 0 : n.doubleValue();
  }

  @Override
  public BigDecimal getBigDecimal(int index) throws SQLException {
    Number n = number(index);
    // A stored BigDecimal is returned as is; other Numbers go through their toString text, so a
    // Double 0.1 becomes exactly 0.1 rather than its binary expansion, and the Integer 1 from a
    // Boolean becomes 1.
    return n == null ? null : n instanceof BigDecimal ? (BigDecimal) n : new BigDecimal(n.toString());
  }

  @Override
  public java.sql.Date getDate(int index) throws SQLException {
    Object v = getObject(index);
    // Null and java.sql.Date values come back directly; casting null is allowed.
    if (v == null || v instanceof java.sql.Date) {
      return (java.sql.Date) v;
    }
    if (v instanceof java.sql.Timestamp) {
      // A Timestamp keeps its epoch milliseconds, time of day included, inside the returned
      // java.sql.Date.
      return new java.sql.Date(((java.sql.Timestamp) v).getTime());
    }
    try {
      // Anything else, a java.util.Date that is not a Timestamp included, is handed to
      // provider.toDate as its toString text with Types.DATE, and the result is cast to
      // java.sql.Date.
      return (java.sql.Date) provider.toDate(v.toString(), java.sql.Types.DATE);
    } catch (IllegalArgumentException e) {
      // Only an IllegalArgumentException from the provider becomes an SQLException naming the
      // value; other runtime exceptions pass out unchanged.
      throw DriverUtils.toSqlException(new IllegalArgumentException("The value '" + v + "' is not a date."));
    }
  }

  @Override
  public java.sql.Timestamp getTimestamp(int index) throws SQLException {
    Object v = getObject(index);
    // Null and Timestamp values come back directly, with their nanoseconds untouched.
    if (v == null || v instanceof java.sql.Timestamp) {
      return (java.sql.Timestamp) v;
    }
    if (v instanceof java.util.Date) {
      // Any other java.util.Date, java.sql.Date included, becomes a Timestamp at the same epoch
      // millisecond.
      return new java.sql.Timestamp(((java.util.Date) v).getTime());
    }
    try {
      // Text and other objects are parsed by provider.toDate with Types.TIMESTAMP, so the provider
      // decides which formats are accepted.
      return (java.sql.Timestamp) provider.toDate(v.toString(), java.sql.Types.TIMESTAMP);
    } catch (IllegalArgumentException e) {
      throw DriverUtils.toSqlException(new IllegalArgumentException("The value '" + v + "' is not a timestamp."));
    }
  }

  @Override
  public String getString(String label) throws SQLException {
    // Each label-based getter resolves the label with findColumn and delegates to its index form,
    // so conversion rules and wasNull behave the same either way.
    return getString(findColumn(label));
  }

  @Override
  public boolean getBoolean(String label) throws SQLException {
    return getBoolean(findColumn(label));
  }

  @Override
  public byte getByte(String label) throws SQLException {
    return getByte(findColumn(label));
  }

  @Override
  public short getShort(String label) throws SQLException {
    return getShort(findColumn(label));
  }

  @Override
  public int getInt(String label) throws SQLException {
    return getInt(findColumn(label));
  }

  @Override
  public long getLong(String label) throws SQLException {
    return getLong(findColumn(label));
  }

  @Override
  public float getFloat(String label) throws SQLException {
    return getFloat(findColumn(label));
  }

  @Override
  public double getDouble(String label) throws SQLException {
    return getDouble(findColumn(label));
  }

  @Override
  public BigDecimal getBigDecimal(String label) throws SQLException {
    return getBigDecimal(findColumn(label));
  }

  @Override
  public java.sql.Date getDate(String label) throws SQLException {
    return getDate(findColumn(label));
  }

  @Override
  public java.sql.Timestamp getTimestamp(String label) throws SQLException {
    return getTimestamp(findColumn(label));
  }

  @Override
  public ResultSetMetaData getMetaData() throws SQLException {
    checkOpen();
    // Asks the connection for metadata on each call, passing the data set's columns and table;
    // this class keeps no reference to the result.
    return connection.newMetaData(data.getColumns(), data.getTable());
  }

  @Override
  public Statement getStatement() throws SQLException {
    // Returns whatever open stored, with no closed check.
    return statement;
  }

  @Override
  public int getRow() throws SQLException {
    // Reports the delivered-row count while the position is below the row count and 0 once the
    // position reaches it; before the first next row is still 0, and with 3 rows reading the third
    // gives 3.
    return data.getPosition() < data.getRowCount() ? row : 0;
  }

  @Override
  public boolean isBeforeFirst() throws SQLException {
    // An empty data set is never before the first row, matching JDBC, where isBeforeFirst is false
    // for a result set with no rows.
    return data.getPosition() < 0 && data.getRowCount() > 0;
  }

  @Override
  public boolean isAfterLast() throws SQLException {
    // Also false for an empty data set; with 3 rows it turns true once the position reaches 3.
    return data.getRowCount() > 0 && data.getPosition() >= data.getRowCount();
  }

  @Override
  public boolean isFirst() throws SQLException {
    // True only while the data set sits at position 0, its first row.
    return data.getPosition() == 0;
  }

  @Override
  public int getType() throws SQLException {
    // next is the only way to move; the positioning methods below all throw.
    return TYPE_FORWARD_ONLY;
  }

  @Override
  public int getConcurrency() throws SQLException {
    // Read-only: each update method below throws SQLFeatureNotSupportedException.
    return CONCUR_READ_ONLY;
  }

  @Override
  public int getHoldability() throws SQLException {
    // Reported as a constant; nothing in this class reacts to commits, only close ends the result
    // set.
    return HOLD_CURSORS_OVER_COMMIT;
  }

  @Override
  public int getFetchDirection() throws SQLException {
    return FETCH_FORWARD;
  }

  @Override
  public void setFetchDirection(int direction) throws SQLException {
    // Any direction other than FETCH_FORWARD throws, and accepting FETCH_FORWARD changes nothing,
    // since getFetchDirection returns a constant.
    if (direction != FETCH_FORWARD) {
      throw new java.sql.SQLFeatureNotSupportedException("Only FETCH_FORWARD is supported.");
    }
  }

  @Override
  public int getFetchSize() throws SQLException {
    // 0 means no fetch-size hint; setFetchSize ignores its argument, so this never changes.
    return 0;
  }

  /**
   * The hint is ignored, since rows come from the DataSet given to open.
   */
  @Override
  public void setFetchSize(int rows) throws SQLException {
  }

  @Override
  public SQLWarning getWarnings() throws SQLException {
    // No warnings are ever collected, so this always returns null and clearWarnings has nothing to
    // clear.
    return null;
  }

  @Override
  public void clearWarnings() throws SQLException {
  }

  @Override
  public <T> T unwrap(Class<T> iface) throws SQLException {
    // Only the result set itself can be unwrapped: asking for any type it is an instance of, such
    // as java.sql.ResultSet or BaseResultSet, returns this, and nothing else is wrapped inside.
    if (iface.isInstance(this)) {
      return iface.cast(this);
    }
    throw new java.sql.SQLFeatureNotSupportedException("Not a wrapper for " + iface.getName());
  }

  @Override
  public boolean isWrapperFor(Class<?> iface) {
    // Agrees with unwrap: true exactly when unwrap would return this instead of throwing.
    return iface.isInstance(this);
  }

  // Not supported by this driver.

  @Override
  public java.math.BigDecimal getBigDecimal(int a0, int a1) throws java.sql.SQLException {
    // The scale-taking form throws, while the one-argument getBigDecimal above returns the value
    // at its own scale.
    throw new java.sql.SQLFeatureNotSupportedException("getBigDecimal is not supported.");
  }

  @Override
  public byte[] getBytes(int a0) throws java.sql.SQLException {
    // There is no binary access: getBytes and the stream getters throw whatever the stored value
    // is.
    throw new java.sql.SQLFeatureNotSupportedException("getBytes is not supported.");
  }

  @Override
  public java.sql.Time getTime(int a0) throws java.sql.SQLException {
    // Time values get no conversion like getDate and getTimestamp do; a time column can still be
    // read with getObject or getString.
    throw new java.sql.SQLFeatureNotSupportedException("getTime is not supported.");
  }

  @Override
  public java.io.InputStream getAsciiStream(int a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getAsciiStream is not supported.");
  }

  @Override
  public java.io.InputStream getUnicodeStream(int a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getUnicodeStream is not supported.");
  }

  @Override
  public java.io.InputStream getBinaryStream(int a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getBinaryStream is not supported.");
  }

  @Override
  public java.math.BigDecimal getBigDecimal(java.lang.String a0, int a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getBigDecimal is not supported.");
  }

  @Override
  public byte[] getBytes(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getBytes is not supported.");
  }

  @Override
  public java.sql.Time getTime(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getTime is not supported.");
  }

  @Override
  public java.io.InputStream getAsciiStream(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getAsciiStream is not supported.");
  }

  @Override
  public java.io.InputStream getUnicodeStream(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getUnicodeStream is not supported.");
  }

  @Override
  public java.io.InputStream getBinaryStream(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getBinaryStream is not supported.");
  }

  @Override
  public java.lang.String getCursorName() throws java.sql.SQLException {
    // Positioned updates are absent, so there is no cursor name to report.
    throw new java.sql.SQLFeatureNotSupportedException("getCursorName is not supported.");
  }

  @Override
  public java.io.Reader getCharacterStream(int a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getCharacterStream is not supported.");
  }

  @Override
  public java.io.Reader getCharacterStream(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getCharacterStream is not supported.");
  }

  @Override
  public boolean isLast() throws java.sql.SQLException {
    // isLast throws although isFirst, isBeforeFirst and isAfterLast answer from the data set
    // position.
    throw new java.sql.SQLFeatureNotSupportedException("isLast is not supported.");
  }

  @Override
  public void beforeFirst() throws java.sql.SQLException {
    // Each repositioning call throws, matching the TYPE_FORWARD_ONLY reported by getType.
    throw new java.sql.SQLFeatureNotSupportedException("beforeFirst is not supported.");
  }

  @Override
  public void afterLast() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("afterLast is not supported.");
  }

  @Override
  public boolean first() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("first is not supported.");
  }

  @Override
  public boolean last() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("last is not supported.");
  }

  @Override
  public boolean absolute(int a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("absolute is not supported.");
  }

  @Override
  public boolean relative(int a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("relative is not supported.");
  }

  @Override
  public boolean previous() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("previous is not supported.");
  }

  @Override
  public boolean rowUpdated() throws java.sql.SQLException {
    // rowUpdated, rowInserted and rowDeleted throw rather than return false, since rows are never
    // changed here.
    throw new java.sql.SQLFeatureNotSupportedException("rowUpdated is not supported.");
  }

  @Override
  public boolean rowInserted() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("rowInserted is not supported.");
  }

  @Override
  public boolean rowDeleted() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("rowDeleted is not supported.");
  }

  @Override
  public void updateNull(int a0) throws java.sql.SQLException {
    // The update methods, by index here and by label further down, all throw, matching the
    // CONCUR_READ_ONLY reported by getConcurrency.
    throw new java.sql.SQLFeatureNotSupportedException("updateNull is not supported.");
  }

  @Override
  public void updateBoolean(int a0, boolean a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBoolean is not supported.");
  }

  @Override
  public void updateByte(int a0, byte a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateByte is not supported.");
  }

  @Override
  public void updateShort(int a0, short a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateShort is not supported.");
  }

  @Override
  public void updateInt(int a0, int a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateInt is not supported.");
  }

  @Override
  public void updateLong(int a0, long a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateLong is not supported.");
  }

  @Override
  public void updateFloat(int a0, float a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateFloat is not supported.");
  }

  @Override
  public void updateDouble(int a0, double a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateDouble is not supported.");
  }

  @Override
  public void updateBigDecimal(int a0, java.math.BigDecimal a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBigDecimal is not supported.");
  }

  @Override
  public void updateString(int a0, java.lang.String a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateString is not supported.");
  }

  @Override
  public void updateBytes(int a0, byte[] a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBytes is not supported.");
  }

  @Override
  public void updateDate(int a0, java.sql.Date a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateDate is not supported.");
  }

  @Override
  public void updateTime(int a0, java.sql.Time a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateTime is not supported.");
  }

  @Override
  public void updateTimestamp(int a0, java.sql.Timestamp a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateTimestamp is not supported.");
  }

  @Override
  public void updateAsciiStream(int a0, java.io.InputStream a1, int a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream is not supported.");
  }

  @Override
  public void updateBinaryStream(int a0, java.io.InputStream a1, int a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream is not supported.");
  }

  @Override
  public void updateCharacterStream(int a0, java.io.Reader a1, int a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream is not supported.");
  }

  @Override
  public void updateObject(int a0, java.lang.Object a1, int a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateObject is not supported.");
  }

  @Override
  public void updateObject(int a0, java.lang.Object a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateObject is not supported.");
  }

  @Override
  public void updateNull(java.lang.String a0) throws java.sql.SQLException {
    // The label-based update forms behave exactly like the index forms above.
    throw new java.sql.SQLFeatureNotSupportedException("updateNull is not supported.");
  }

  @Override
  public void updateBoolean(java.lang.String a0, boolean a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBoolean is not supported.");
  }

  @Override
  public void updateByte(java.lang.String a0, byte a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateByte is not supported.");
  }

  @Override
  public void updateShort(java.lang.String a0, short a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateShort is not supported.");
  }

  @Override
  public void updateInt(java.lang.String a0, int a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateInt is not supported.");
  }

  @Override
  public void updateLong(java.lang.String a0, long a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateLong is not supported.");
  }

  @Override
  public void updateFloat(java.lang.String a0, float a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateFloat is not supported.");
  }

  @Override
  public void updateDouble(java.lang.String a0, double a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateDouble is not supported.");
  }

  @Override
  public void updateBigDecimal(java.lang.String a0, java.math.BigDecimal a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBigDecimal is not supported.");
  }

  @Override
  public void updateString(java.lang.String a0, java.lang.String a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateString is not supported.");
  }

  @Override
  public void updateBytes(java.lang.String a0, byte[] a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBytes is not supported.");
  }

  @Override
  public void updateDate(java.lang.String a0, java.sql.Date a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateDate is not supported.");
  }

  @Override
  public void updateTime(java.lang.String a0, java.sql.Time a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateTime is not supported.");
  }

  @Override
  public void updateTimestamp(java.lang.String a0, java.sql.Timestamp a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateTimestamp is not supported.");
  }

  @Override
  public void updateAsciiStream(java.lang.String a0, java.io.InputStream a1, int a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream is not supported.");
  }

  @Override
  public void updateBinaryStream(java.lang.String a0, java.io.InputStream a1, int a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream is not supported.");
  }

  @Override
  public void updateCharacterStream(java.lang.String a0, java.io.Reader a1, int a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream is not supported.");
  }

  @Override
  public void updateObject(java.lang.String a0, java.lang.Object a1, int a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateObject is not supported.");
  }

  @Override
  public void updateObject(java.lang.String a0, java.lang.Object a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateObject is not supported.");
  }

  @Override
  public void insertRow() throws java.sql.SQLException {
    // insertRow, updateRow, deleteRow, refreshRow and the insert-row navigation also throw, so
    // there is no insert row to move to.
    throw new java.sql.SQLFeatureNotSupportedException("insertRow is not supported.");
  }

  @Override
  public void updateRow() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateRow is not supported.");
  }

  @Override
  public void deleteRow() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("deleteRow is not supported.");
  }

  @Override
  public void refreshRow() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("refreshRow is not supported.");
  }

  @Override
  public void cancelRowUpdates() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("cancelRowUpdates is not supported.");
  }

  @Override
  public void moveToInsertRow() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("moveToInsertRow is not supported.");
  }

  @Override
  public void moveToCurrentRow() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("moveToCurrentRow is not supported.");
  }

  @Override
  public java.lang.Object getObject(int a0, java.util.Map<java.lang.String, java.lang.Class<?>> a1) throws java.sql.SQLException {
    // getObject with a type map throws, while the plain getObject above returns the stored value
    // unconverted.
    throw new java.sql.SQLFeatureNotSupportedException("getObject is not supported.");
  }

  @Override
  public java.sql.Ref getRef(int a0) throws java.sql.SQLException {
    // Ref, Blob, Clob, Array and the other structured types are not offered, by index or by label.
    throw new java.sql.SQLFeatureNotSupportedException("getRef is not supported.");
  }

  @Override
  public java.sql.Blob getBlob(int a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getBlob is not supported.");
  }

  @Override
  public java.sql.Clob getClob(int a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getClob is not supported.");
  }

  @Override
  public java.sql.Array getArray(int a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getArray is not supported.");
  }

  @Override
  public java.lang.Object getObject(java.lang.String a0, java.util.Map<java.lang.String, java.lang.Class<?>> a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getObject is not supported.");
  }

  @Override
  public java.sql.Ref getRef(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getRef is not supported.");
  }

  @Override
  public java.sql.Blob getBlob(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getBlob is not supported.");
  }

  @Override
  public java.sql.Clob getClob(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getClob is not supported.");
  }

  @Override
  public java.sql.Array getArray(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getArray is not supported.");
  }

  @Override
  public java.sql.Date getDate(int a0, java.util.Calendar a1) throws java.sql.SQLException {
    // The Calendar-taking getDate and getTimestamp throw instead of ignoring the Calendar; the
    // plain forms above convert without one.
    throw new java.sql.SQLFeatureNotSupportedException("getDate is not supported.");
  }

  @Override
  public java.sql.Date getDate(java.lang.String a0, java.util.Calendar a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getDate is not supported.");
  }

  @Override
  public java.sql.Time getTime(int a0, java.util.Calendar a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getTime is not supported.");
  }

  @Override
  public java.sql.Time getTime(java.lang.String a0, java.util.Calendar a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getTime is not supported.");
  }

  @Override
  public java.sql.Timestamp getTimestamp(int a0, java.util.Calendar a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getTimestamp is not supported.");
  }

  @Override
  public java.sql.Timestamp getTimestamp(java.lang.String a0, java.util.Calendar a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getTimestamp is not supported.");
  }

  @Override
  public java.net.URL getURL(int a0) throws java.sql.SQLException {
    // There is no URL conversion; getString still returns the stored text.
    throw new java.sql.SQLFeatureNotSupportedException("getURL is not supported.");
  }

  @Override
  public java.net.URL getURL(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getURL is not supported.");
  }

  @Override
  public void updateRef(int a0, java.sql.Ref a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateRef is not supported.");
  }

  @Override
  public void updateRef(java.lang.String a0, java.sql.Ref a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateRef is not supported.");
  }

  @Override
  public void updateBlob(int a0, java.sql.Blob a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBlob is not supported.");
  }

  @Override
  public void updateBlob(java.lang.String a0, java.sql.Blob a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBlob is not supported.");
  }

  @Override
  public void updateClob(int a0, java.sql.Clob a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateClob is not supported.");
  }

  @Override
  public void updateClob(java.lang.String a0, java.sql.Clob a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateClob is not supported.");
  }

  @Override
  public void updateArray(int a0, java.sql.Array a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateArray is not supported.");
  }

  @Override
  public void updateArray(java.lang.String a0, java.sql.Array a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateArray is not supported.");
  }

  @Override
  public java.sql.RowId getRowId(int a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getRowId is not supported.");
  }

  @Override
  public java.sql.RowId getRowId(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getRowId is not supported.");
  }

  @Override
  public void updateRowId(int a0, java.sql.RowId a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateRowId is not supported.");
  }

  @Override
  public void updateRowId(java.lang.String a0, java.sql.RowId a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateRowId is not supported.");
  }

  @Override
  public void updateNString(int a0, java.lang.String a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateNString is not supported.");
  }

  @Override
  public void updateNString(java.lang.String a0, java.lang.String a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateNString is not supported.");
  }

  @Override
  public void updateNClob(int a0, java.sql.NClob a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateNClob is not supported.");
  }

  @Override
  public void updateNClob(java.lang.String a0, java.sql.NClob a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateNClob is not supported.");
  }

  @Override
  public java.sql.NClob getNClob(int a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getNClob is not supported.");
  }

  @Override
  public java.sql.NClob getNClob(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getNClob is not supported.");
  }

  @Override
  public java.sql.SQLXML getSQLXML(int a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getSQLXML is not supported.");
  }

  @Override
  public java.sql.SQLXML getSQLXML(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getSQLXML is not supported.");
  }

  @Override
  public void updateSQLXML(int a0, java.sql.SQLXML a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateSQLXML is not supported.");
  }

  @Override
  public void updateSQLXML(java.lang.String a0, java.sql.SQLXML a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateSQLXML is not supported.");
  }

  @Override
  public java.lang.String getNString(int a0) throws java.sql.SQLException {
    // getNString throws even though getString serves the same text.
    throw new java.sql.SQLFeatureNotSupportedException("getNString is not supported.");
  }

  @Override
  public java.lang.String getNString(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getNString is not supported.");
  }

  @Override
  public java.io.Reader getNCharacterStream(int a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getNCharacterStream is not supported.");
  }

  @Override
  public java.io.Reader getNCharacterStream(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getNCharacterStream is not supported.");
  }

  @Override
  public void updateNCharacterStream(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
    // The long-length and no-length stream update overloads throw just like the int-length ones
    // above.
    throw new java.sql.SQLFeatureNotSupportedException("updateNCharacterStream is not supported.");
  }

  @Override
  public void updateNCharacterStream(java.lang.String a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateNCharacterStream is not supported.");
  }

  @Override
  public void updateAsciiStream(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream is not supported.");
  }

  @Override
  public void updateBinaryStream(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream is not supported.");
  }

  @Override
  public void updateCharacterStream(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream is not supported.");
  }

  @Override
  public void updateAsciiStream(java.lang.String a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream is not supported.");
  }

  @Override
  public void updateBinaryStream(java.lang.String a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream is not supported.");
  }

  @Override
  public void updateCharacterStream(java.lang.String a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream is not supported.");
  }

  @Override
  public void updateBlob(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBlob is not supported.");
  }

  @Override
  public void updateBlob(java.lang.String a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBlob is not supported.");
  }

  @Override
  public void updateClob(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateClob is not supported.");
  }

  @Override
  public void updateClob(java.lang.String a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateClob is not supported.");
  }

  @Override
  public void updateNClob(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateNClob is not supported.");
  }

  @Override
  public void updateNClob(java.lang.String a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateNClob is not supported.");
  }

  @Override
  public void updateNCharacterStream(int a0, java.io.Reader a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateNCharacterStream is not supported.");
  }

  @Override
  public void updateNCharacterStream(java.lang.String a0, java.io.Reader a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateNCharacterStream is not supported.");
  }

  @Override
  public void updateAsciiStream(int a0, java.io.InputStream a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream is not supported.");
  }

  @Override
  public void updateBinaryStream(int a0, java.io.InputStream a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream is not supported.");
  }

  @Override
  public void updateCharacterStream(int a0, java.io.Reader a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream is not supported.");
  }

  @Override
  public void updateAsciiStream(java.lang.String a0, java.io.InputStream a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream is not supported.");
  }

  @Override
  public void updateBinaryStream(java.lang.String a0, java.io.InputStream a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream is not supported.");
  }

  @Override
  public void updateCharacterStream(java.lang.String a0, java.io.Reader a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream is not supported.");
  }

  @Override
  public void updateBlob(int a0, java.io.InputStream a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBlob is not supported.");
  }

  @Override
  public void updateBlob(java.lang.String a0, java.io.InputStream a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateBlob is not supported.");
  }

  @Override
  public void updateClob(int a0, java.io.Reader a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateClob is not supported.");
  }

  @Override
  public void updateClob(java.lang.String a0, java.io.Reader a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateClob is not supported.");
  }

  @Override
  public void updateNClob(int a0, java.io.Reader a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateNClob is not supported.");
  }

  @Override
  public void updateNClob(java.lang.String a0, java.io.Reader a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("updateNClob is not supported.");
  }

  @Override
  public <T> T getObject(int a0, java.lang.Class<T> a1) throws java.sql.SQLException {
    // getObject with a target class throws, so callers wanting a converted value use the typed
    // getters such as getInt or getTimestamp.
    throw new java.sql.SQLFeatureNotSupportedException("getObject is not supported.");
  }

  @Override
  public <T> T getObject(java.lang.String a0, java.lang.Class<T> a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getObject is not supported.");
  }
}
