package QuaraTor;

import java.util.ArrayList;

/** A list of tree nodes. */
public class NodeList<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;
}
