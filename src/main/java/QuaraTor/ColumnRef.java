package QuaraTor;

/** A column named by a query. */
public interface ColumnRef {
	String getName();
}
