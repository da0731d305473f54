package QuaraTor;

/** Base of the ops that read their context as an OperationInput. */
public abstract class OperationBase implements Operation {
  protected ExecutionContext context;
  protected DriverConnection connection;
  protected PropertyBag settings;

  @Override
  public void execute(Session context) throws ProcessingException {
    execute((OperationInput) context);
  }

  public abstract void execute(OperationInput input) throws ProcessingException;

  public abstract String getName();

  /** Takes the context, its connection and the connection's settings. */
  protected void initialize(OperationInput input) {
    this.context = input;
    this.connection = (DriverConnection) input.getConnection();
    this.settings = input.getProperties();
  }
}
