package QuaraTor;

/** What an expression reads while it is evaluated over one row. */
public interface EvalContext {
	/** The value of a column; table is the qualifier as written, or null. */
	Object column(String table, String name) throws ProcessingException;

	/** The value of the parameter at index (from 1). */
	Object parameter(int index) throws ProcessingException;

	/** The value of a scalar subquery. */
	Object scalar(SelectStatement subquery) throws ProcessingException;
}
