/*
 * Carries a chain of DriverError records inside a SQLException. The first record supplies the
 * message and vendor code, and the lookup, format and visit methods walk the chain from first to
 * last through getNext.
 */
package cdata.jdbc.csv;

import core.DriverError;
import java.sql.SQLException;
import java.util.function.Consumer;

/**
 * The SQLException the driver throws. Its message and vendor code come from the first error
 * record; the records of its causes follow it.
 */
public class CSVSQLException extends SQLException implements IDriverSQLException {
  private final DriverError error;

  public CSVSQLException(DriverError error, Throwable cause) {
    // The SQLState is always HY000, so callers tell errors apart by vendor code or by the records.
    super(error.getMessage(), "HY000", error.getErrorCode(), cause);
    this.error = error;
  }

  @Override
  public boolean containsErrorSource(String sourcename) {
    return find(sourcename) != null;
  }

  @Override
  public int getErrorCodeFromSource(String sourcename) {
    // A result of -1 means that no record came from that source.
    DriverError e = find(sourcename);
    return e == null ? -1 : e.getErrorCode();
  }

  @Override
  public boolean containsErrorCode(int errorcode) {
    for (DriverError e = error; e != null; e = e.getNext()) {
      if (e.getErrorCode() == errorcode) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String findErrorProperty(String name) {
    // The first record that has the property wins, even when later records also set it.
    for (DriverError e = error; e != null; e = e.getNext()) {
      if (e.getProperty(name) != null) {
        return e.getProperty(name);
      }
    }
    return null;
  }

  @Override
  public String formatErrorRecords() {
    StringBuilder sb = new StringBuilder();
    for (DriverError e = error; e != null; e = e.getNext()) {
      if (sb.length() > 0) {
        sb.append('\n');
      }
      // Each record becomes one line of the form [source code] message, and the lines are joined
      // by newlines with none at the end.
      sb.append('[').append(e.getSource()).append(' ').append(e.getCode()).append("] ").append(e.getMessage());
    }
    return sb.toString();
  }

  /** Hands each error record, first to last, to a Consumer of DriverError. */
  @Override
  @SuppressWarnings("unchecked")
  public void visit(Object visitor) throws Exception {
    // The visitor must be a Consumer of DriverError; otherwise the cast throws ClassCastException
    // at the first record.
    for (DriverError e = error; e != null; e = e.getNext()) {
      ((Consumer<DriverError>) visitor).accept(e);
    }
  }

  @Override
  public DriverError unwrap() {
    return error;
  }

  private DriverError find(String sourcename) {
    for (DriverError e = error; e != null; e = e.getNext()) {
      // Source names match without regard to case, and the earliest matching record is returned.
      if (e.getSource().equalsIgnoreCase(sourcename)) {
        return e;
      }
    }
    return null;
  }
}
