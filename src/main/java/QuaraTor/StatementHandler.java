package QuaraTor;

/** Runs one parsed statement in an op context. */
public interface StatementHandler {
  void execute(ExecutionContext context) throws DriverException;

  String getName();
}
