package QuaraTor;

import java.util.ArrayDeque;

/** A stack of the nodes a plan is inside. */
class NodeStack extends ArrayDeque<Object> {
  private static final long serialVersionUID = 1L;
}
