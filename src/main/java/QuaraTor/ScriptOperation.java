package QuaraTor;

/** A script keyword made ready to run. */
public interface ScriptOperation {
  void execute(ScriptContext context) throws ProcessingException;
}
