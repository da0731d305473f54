package QuaraTor;

/** An op's input values (get) and output row (set, pushOutput); Session is one. */
public interface OperationInput extends ExecutionContext {
  String get(String name);

  void set(String name, String value) throws DataException;

  void pushOutput() throws DataException;
}
