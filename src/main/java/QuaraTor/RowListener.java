package QuaraTor;

/** Receives each row an operation pushes. */
public interface RowListener {
  void onRecord(ResultRow row) throws DataException;
}
