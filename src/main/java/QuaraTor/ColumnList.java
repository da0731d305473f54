package QuaraTor;

/** The select list as column nodes. */
public class ColumnList extends NodeList<ColumnNode> {
	private static final long serialVersionUID = 1L;
}
