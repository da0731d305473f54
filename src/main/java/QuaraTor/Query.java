package QuaraTor;

/** A read query: its table and its select. */
public interface Query {
	TableRef getTable();

	SelectSpec getSelect();
}
