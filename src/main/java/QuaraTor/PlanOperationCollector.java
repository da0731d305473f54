package QuaraTor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Collects plan operations and resolves the current plan frame.
 */
class PlanOperationCollector implements PlanListener {
  // Copies of the received operations in order
  private Vector pendingResults = new Vector();
  private StringBuffer textBuffer = new StringBuffer();
  private NodeStack nodeStack = new NodeStack();

  private Hashtable namedFrames = new Hashtable();
  private PlanFrame currentFrame = null;

  // The first operation taken from the stream
  public PlanOperation operation = null;

  /**
   * Collects a new operation from the stream.
   */
  @Override
  public void addOperation(PlanStream stream, PlanOperation op) throws DataException {
    // Store a copy of the operation
    PlanOperation clone = PlanOperation.copy(op, false);
    // The stored object is what PlanOperation.copy returns, not op itself.
    pendingResults.add(clone);
  }

  @Override
  public void resolve(PlanStream stream) throws DataException {
    // The operation is set on the first resolve only; later calls keep it.
    if (operation == null)
      operation = stream.currentOperation();

    // Use the frame on top of the stack, else look it up by operation name
    if (stream.state.frameStack.size() > 0) {
      // The frame stack takes precedence. The "_opname" lookup is used only when the stack is
      // empty. If neither yields a frame, currentFrame keeps its earlier value.
      FrameEntry up = stream.state.frameStack.peek();
      if (up != null)
        currentFrame = up.frame();
    }
    else {
      String name = operation.getAttribute("_opname", false);
      if (name != null)
        currentFrame = stream.state.framesByName.get(name);
    }
  }

  /** The copies of the received operations, in order. */
  public Vector getResults() {
    return pendingResults;
  }
}
