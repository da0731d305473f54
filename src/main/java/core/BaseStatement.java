/*
 * Runs SQL through the provider connection and keeps at most one current outcome, which is either
 * an open result set or an update count, with -1 meaning neither. The plain execute calls pass
 * their SQL with an empty value list, while the no-argument forms use the text set by prepare and
 * the values collected by the setters. Both kinds go through run, which closes the previous result
 * before asking the provider and then builds an ordinary or a procedure result set from the
 * returned data. Batches are lists of plain SQL run one by one as updates, and closing drops the
 * current result and makes later runs and parameter sets fail.
 */
package core;

import QuaraTor.ConnectionConfigurer;
import QuaraTor.DataSet;
import QuaraTor.DriverUtils;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.List;

/**
 * A statement: it hands its SQL and parameter values to the provider connection and wraps what
 * comes back as a result set or an update count. It also serves prepared statements, whose SQL is
 * given once and whose `?` values are set by number.
 */
public abstract class BaseStatement implements java.sql.PreparedStatement {
  protected final ConnectionConfigurer provider;
  private final int statementKind;
  private final int resultSetType;
  private final int resultSetConcurrency;
  private final int resultSetHoldability;
  /**
   * Null until prepare is called, and the no-argument execute methods throw while it is null.
   */
  private String preparedSql;
  /**
   * Values for the `?` markers, with slot i holding marker i+1; setParameter pads it with nulls,
   * so a marker left unset is sent as null.
   */
  private final List<Object> parameters = new ArrayList<Object>();
  /**
   * Plain SQL strings from addBatch(String), emptied after a fully successful executeBatch or by
   * clearBatch.
   */
  private final List<String> batch = new ArrayList<String>();
  /**
   * The result of the last run, or null; it is closed and replaced by the next run, by
   * getMoreResults or by close.
   */
  private ResultSet resultSet;
  /**
   * Stays -1 while a result set is current or nothing has run; otherwise it holds the count the
   * provider reported.
   */
  private int updateCount = -1;
  /**
   * Copied onto each new result set when it is built, so changing it later does not affect a
   * result set already returned.
   */
  private int maxRows;
  private int fetchSize;
  private int queryTimeout;
  private boolean closed;

  protected BaseStatement(ConnectionConfigurer provider, int statementKind, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    this.provider = provider;
    this.statementKind = statementKind;
    this.resultSetType = resultSetType;
    this.resultSetConcurrency = resultSetConcurrency;
    this.resultSetHoldability = resultSetHoldability;
  }

  /** Gives the SQL of a prepared statement; null for a plain statement. */
  public void prepare(String sql) {
    this.preparedSql = sql;
  }

  /**
   * Only run and setParameter call this, so getters and setters such as setMaxRows still work
   * after close.
   */
  protected void checkOpen() throws SQLException {
    if (closed) {
      throw DriverUtils.toSqlException(new IllegalStateException("The statement is closed."));
    }
  }

  /**
   * The open check and the null-SQL check come before closeResult, so a call rejected by them
   * leaves the previous result untouched. Once the old result is closed, a provider failure leaves
   * the statement with no result and an update count of -1, and any exception the provider throws
   * is turned into an SQLException.
   */
  private boolean run(String sql, List<Object> values) throws SQLException {
    checkOpen();
    if (sql == null) {
      throw DriverUtils.toSqlException(new IllegalArgumentException("No SQL was given to the statement."));
    }
    closeResult();
    DataSet data;
    try {
      data = provider.execute(sql, values);
    } catch (Exception e) {
      throw DriverUtils.toSqlException(e);
    }
    // The connection is looked up after execution and serves as the factory for the result set,
    // and procedure data gets a procedure result set instead of an ordinary one.
    Connection connection = provider.getConnection();
    if (data.isResult()) {
      BaseResultSet rs = data.isProcedureResult() ? connection.newProcedureResultSet(this, data) : connection.newResultSet(this, data);
      rs.setMaxRows(maxRows);
      resultSet = rs;
      return true;
    }
    // Reached only for data that is not a result, and the count is whatever the provider reports.
    updateCount = data.getUpdateCount();
    return false;
  }

  private void closeResult() throws SQLException {
    if (resultSet != null) {
      resultSet.close();
      resultSet = null;
    }
    updateCount = -1;
  }

  @Override
  public ResultSet executeQuery(String sql) throws SQLException {
    // SQL that yields an update count has still run at this point; its count is kept in
    // updateCount, and the exception only reports that no rows came back.
    if (!run(sql, new ArrayList<Object>())) {
      throw DriverUtils.toSqlException(new IllegalArgumentException("The statement did not return a result set."));
    }
    return resultSet;
  }

  @Override
  public int executeUpdate(String sql) throws SQLException {
    // SQL that returns rows gives 0 here, and its result set stays open and can be read through
    // getResultSet.
    return run(sql, new ArrayList<Object>()) ? 0 : updateCount;
  }

  @Override
  public boolean execute(String sql) throws SQLException {
    return run(sql, new ArrayList<Object>());
  }

  @Override
  public ResultSet executeQuery() throws SQLException {
    if (!run(preparedSql, parameters)) {
      throw DriverUtils.toSqlException(new IllegalArgumentException("The statement did not return a result set."));
    }
    return resultSet;
  }

  @Override
  public int executeUpdate() throws SQLException {
    return run(preparedSql, parameters) ? 0 : updateCount;
  }

  @Override
  public boolean execute() throws SQLException {
    return run(preparedSql, parameters);
  }

  @Override
  public ResultSet getResultSet() throws SQLException {
    // Returns the same object that executeQuery returned until the next run or getMoreResults
    // closes it.
    return resultSet;
  }

  @Override
  public int getUpdateCount() throws SQLException {
    return updateCount;
  }

  @Override
  public boolean getMoreResults() throws SQLException {
    // Only one result is kept per run, so moving on closes it, resets the update count to -1 and
    // reports that no further result set exists.
    closeResult();
    return false;
  }

  @Override
  public boolean getMoreResults(int current) throws SQLException {
    // The current argument is ignored, and the result is closed in every case.
    return getMoreResults();
  }

  @Override
  public void addBatch(String sql) throws SQLException {
    batch.add(sql);
  }

  @Override
  public void clearBatch() throws SQLException {
    batch.clear();
  }

  @Override
  public int[] executeBatch() throws SQLException {
    // Each entry runs through executeUpdate, so a query in the batch records 0; for example, an
    // insert touching 2 rows followed by a select gives {2, 0}. A failing entry ends the loop with
    // its exception and leaves the batch in place, because the batch is cleared only after every
    // entry has run.
    int[] counts = new int[batch.size()];
    for (int i = 0; i < counts.length; i++) {
      counts[i] = executeUpdate(batch.get(i));
    }
    batch.clear();
    return counts;
  }

  /**
   * Pads the list with nulls up to the index; on an empty list, setting index 3 adds three nulls
   * and then stores the value in slot 2, leaving markers 1 and 2 null until they are set. No upper
   * bound is checked.
   */
  private void setParameter(int index, Object value) throws SQLException {
    checkOpen();
    if (index < 1) {
      throw DriverUtils.toSqlException(new IllegalArgumentException("Parameter numbers start at 1: " + index));
    }
    while (parameters.size() < index) {
      parameters.add(null);
    }
    parameters.set(index - 1, value);
  }

  @Override
  public void clearParameters() throws SQLException {
    // Empties the list, so the next run sends no values until the setters fill it again.
    parameters.clear();
  }

  @Override
  public void setNull(int index, int sqlType) throws SQLException {
    // The type code is dropped, and a plain null is stored whatever the declared type.
    setParameter(index, null);
  }

  @Override
  public void setBoolean(int index, boolean x) throws SQLException {
    setParameter(index, x);
  }

  @Override
  public void setShort(int index, short x) throws SQLException {
    // Short and int values are widened to long so that the provider sees the same Long type that
    // setLong passes.
    setParameter(index, (long) x);
  }

  @Override
  public void setInt(int index, int x) throws SQLException {
    setParameter(index, (long) x);
  }

  @Override
  public void setLong(int index, long x) throws SQLException {
    setParameter(index, x);
  }

  @Override
  public void setDouble(int index, double x) throws SQLException {
    setParameter(index, x);
  }

  @Override
  public void setBigDecimal(int index, BigDecimal x) throws SQLException {
    setParameter(index, x);
  }

  @Override
  public void setString(int index, String x) throws SQLException {
    setParameter(index, x);
  }

  @Override
  public void setDate(int index, java.sql.Date x) throws SQLException {
    setParameter(index, x);
  }

  @Override
  public void setTimestamp(int index, java.sql.Timestamp x) throws SQLException {
    setParameter(index, x);
  }

  @Override
  public void setObject(int index, Object x) throws SQLException {
    // Integer, Short and Byte are widened to Long to match setInt and setShort, while other
    // objects, including null and Double, pass through unchanged.
    setParameter(index, x instanceof Integer || x instanceof Short || x instanceof Byte ? Long.valueOf(((Number) x).longValue()) : x);
  }

  @Override
  public java.sql.Connection getConnection() throws SQLException {
    return provider.getConnection();
  }

  @Override
  public void close() throws SQLException {
    // The result is closed before the flag is set, and a second close finds no result to close and
    // only sets the flag again.
    closeResult();
    closed = true;
  }

  @Override
  public boolean isClosed() {
    return closed;
  }

  @Override
  public int getMaxRows() throws SQLException {
    return maxRows;
  }

  @Override
  public void setMaxRows(int max) throws SQLException {
    maxRows = max;
  }

  @Override
  public void setFetchSize(int rows) throws SQLException {
    fetchSize = rows;
  }

  @Override
  public int getFetchSize() throws SQLException {
    return fetchSize;
  }

  @Override
  public int getQueryTimeout() throws SQLException {
    return queryTimeout;
  }

  @Override
  public void setQueryTimeout(int seconds) throws SQLException {
    queryTimeout = seconds;
  }

  @Override
  public int getResultSetType() throws SQLException {
    return resultSetType;
  }

  @Override
  public int getResultSetConcurrency() throws SQLException {
    return resultSetConcurrency;
  }

  @Override
  public int getResultSetHoldability() throws SQLException {
    return resultSetHoldability;
  }

  @Override
  public SQLWarning getWarnings() throws SQLException {
    return null;
  }

  @Override
  public void clearWarnings() throws SQLException {
  }

  @Override
  public void setEscapeProcessing(boolean enable) throws SQLException {
  }

  @Override
  public void cancel() throws SQLException {
  }

  @Override
  public int getMaxFieldSize() throws SQLException {
    return 0;
  }

  @Override
  public void setMaxFieldSize(int max) throws SQLException {
  }

  @Override
  public void setFetchDirection(int direction) throws SQLException {
    // Only FETCH_FORWARD is accepted, which matches the fixed answer that getFetchDirection gives.
    if (direction != ResultSet.FETCH_FORWARD) {
      throw new java.sql.SQLFeatureNotSupportedException("Only FETCH_FORWARD is supported.");
    }
  }

  @Override
  public int getFetchDirection() throws SQLException {
    return ResultSet.FETCH_FORWARD;
  }

  @Override
  public void setPoolable(boolean poolable) throws SQLException {
  }

  @Override
  public boolean isPoolable() throws SQLException {
    return false;
  }

  @Override
  public void closeOnCompletion() throws SQLException {
  }

  @Override
  public boolean isCloseOnCompletion() throws SQLException {
    return false;
  }

  @Override
  public <T> T unwrap(Class<T> iface) throws SQLException {
    // Only this statement itself can be unwrapped; any interface it does not implement raises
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

  // Not supported by this driver.

  @Override
  public void setByte(int a0, byte a1) throws java.sql.SQLException {
    // This method and the others below throw SQLFeatureNotSupportedException on every call, so
    // callers must use the setters above; a byte value, for example, can go through setShort, or
    // through setObject with a Byte, which is widened to Long.
    throw new java.sql.SQLFeatureNotSupportedException("setByte is not supported.");
  }

  @Override
  public void setFloat(int a0, float a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setFloat is not supported.");
  }

  @Override
  public void setBytes(int a0, byte[] a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setBytes is not supported.");
  }

  @Override
  public void setTime(int a0, java.sql.Time a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setTime is not supported.");
  }

  @Override
  public void setAsciiStream(int a0, java.io.InputStream a1, int a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setAsciiStream is not supported.");
  }

  @Override
  public void setUnicodeStream(int a0, java.io.InputStream a1, int a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setUnicodeStream is not supported.");
  }

  @Override
  public void setBinaryStream(int a0, java.io.InputStream a1, int a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setBinaryStream is not supported.");
  }

  @Override
  public void setObject(int a0, java.lang.Object a1, int a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setObject is not supported.");
  }

  @Override
  public void addBatch() throws java.sql.SQLException {
    // Only addBatch(String) fills the batch, and this no-argument form throws, so prepared
    // parameter values cannot be batched.
    throw new java.sql.SQLFeatureNotSupportedException("addBatch is not supported.");
  }

  @Override
  public void setCharacterStream(int a0, java.io.Reader a1, int a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setCharacterStream is not supported.");
  }

  @Override
  public void setRef(int a0, java.sql.Ref a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setRef is not supported.");
  }

  @Override
  public void setBlob(int a0, java.sql.Blob a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setBlob is not supported.");
  }

  @Override
  public void setClob(int a0, java.sql.Clob a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setClob is not supported.");
  }

  @Override
  public void setArray(int a0, java.sql.Array a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setArray is not supported.");
  }

  @Override
  public java.sql.ResultSetMetaData getMetaData() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getMetaData is not supported.");
  }

  @Override
  public void setDate(int a0, java.sql.Date a1, java.util.Calendar a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setDate is not supported.");
  }

  @Override
  public void setTime(int a0, java.sql.Time a1, java.util.Calendar a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setTime is not supported.");
  }

  @Override
  public void setTimestamp(int a0, java.sql.Timestamp a1, java.util.Calendar a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setTimestamp is not supported.");
  }

  @Override
  public void setNull(int a0, int a1, java.lang.String a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setNull is not supported.");
  }

  @Override
  public void setURL(int a0, java.net.URL a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setURL is not supported.");
  }

  @Override
  public java.sql.ParameterMetaData getParameterMetaData() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getParameterMetaData is not supported.");
  }

  @Override
  public void setRowId(int a0, java.sql.RowId a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setRowId is not supported.");
  }

  @Override
  public void setNString(int a0, java.lang.String a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setNString is not supported.");
  }

  @Override
  public void setNCharacterStream(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setNCharacterStream is not supported.");
  }

  @Override
  public void setNClob(int a0, java.sql.NClob a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setNClob is not supported.");
  }

  @Override
  public void setClob(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setClob is not supported.");
  }

  @Override
  public void setBlob(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setBlob is not supported.");
  }

  @Override
  public void setNClob(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setNClob is not supported.");
  }

  @Override
  public void setSQLXML(int a0, java.sql.SQLXML a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setSQLXML is not supported.");
  }

  @Override
  public void setObject(int a0, java.lang.Object a1, int a2, int a3) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setObject is not supported.");
  }

  @Override
  public void setAsciiStream(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setAsciiStream is not supported.");
  }

  @Override
  public void setBinaryStream(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setBinaryStream is not supported.");
  }

  @Override
  public void setCharacterStream(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setCharacterStream is not supported.");
  }

  @Override
  public void setAsciiStream(int a0, java.io.InputStream a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setAsciiStream is not supported.");
  }

  @Override
  public void setBinaryStream(int a0, java.io.InputStream a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setBinaryStream is not supported.");
  }

  @Override
  public void setCharacterStream(int a0, java.io.Reader a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setCharacterStream is not supported.");
  }

  @Override
  public void setNCharacterStream(int a0, java.io.Reader a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setNCharacterStream is not supported.");
  }

  @Override
  public void setClob(int a0, java.io.Reader a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setClob is not supported.");
  }

  @Override
  public void setBlob(int a0, java.io.InputStream a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setBlob is not supported.");
  }

  @Override
  public void setNClob(int a0, java.io.Reader a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setNClob is not supported.");
  }

  @Override
  public void setCursorName(java.lang.String a0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setCursorName is not supported.");
  }

  @Override
  public java.sql.ResultSet getGeneratedKeys() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getGeneratedKeys is not supported.");
  }

  /**
   * Only the plain executeUpdate and execute forms run SQL, and these overloads throw whatever
   * key-request argument they are given.
   */
  @Override
  public int executeUpdate(java.lang.String a0, int a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("executeUpdate is not supported.");
  }

  @Override
  public int executeUpdate(java.lang.String a0, int[] a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("executeUpdate is not supported.");
  }

  @Override
  public int executeUpdate(java.lang.String a0, java.lang.String[] a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("executeUpdate is not supported.");
  }

  @Override
  public boolean execute(java.lang.String a0, int a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("execute is not supported.");
  }

  @Override
  public boolean execute(java.lang.String a0, int[] a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("execute is not supported.");
  }

  @Override
  public boolean execute(java.lang.String a0, java.lang.String[] a1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("execute is not supported.");
  }
}
