package QuaraTor;

/** Receives the operations a plan stream produces, then resolves the stream's frame. */
interface PlanListener {
  void addOperation(PlanStream stream, PlanOperation op) throws DataException;

  void resolve(PlanStream stream) throws DataException;
}
