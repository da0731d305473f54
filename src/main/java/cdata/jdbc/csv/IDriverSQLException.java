/*
 * Declares how a driver SQL error is queried by source, code or named property, formatted as text,
 * walked by a visitor, or unwrapped to its DriverError.
 */
package cdata.jdbc.csv;

import core.DriverError;

public interface IDriverSQLException {

  public boolean containsErrorSource(String sourcename);

  public int getErrorCodeFromSource(String sourcename);

  public boolean containsErrorCode(int errorcode);

  public String findErrorProperty(String name);

  public String formatErrorRecords();

  /**
   * May throw any Exception, which callers must handle or pass on.
   */
  public void visit(Object visitor) throws Exception;

  public DriverError unwrap();
}
