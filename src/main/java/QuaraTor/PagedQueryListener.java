package QuaraTor;

/**
 * Callbacks for a query whose results are read one page at a time.
 */
public interface PagedQueryListener {
  /**
   * begin and end take the session; the row callbacks take only the current row.
   */
  void begin(Session session) throws DataException;

  void onRow(ResultRow current) throws DataException;

  void onRowDone(ResultRow current) throws DataException;

  boolean hasMore();

  boolean isPaged();

  boolean isCanceled();

  void end(Session session) throws DataException;
}
