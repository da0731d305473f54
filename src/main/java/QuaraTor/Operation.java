package QuaraTor;

import java.util.Iterator;

/** An operation a script pushes or calls by name; see OperationRegistry. */
public interface Operation {
  void execute(Session context) throws ProcessingException;

  /**
   * The rows of the operation one at a time. By default the operation runs to its end and its rows
   * are kept; a reader gives them as it reads.
   */
  default Iterator<ResultRow> open(Session context) throws ProcessingException {
    context.setRowListener(null);
    execute(context);
    return context.getRows().iterator();
  }

  default String getDescription() {
    return null;
  }
}
