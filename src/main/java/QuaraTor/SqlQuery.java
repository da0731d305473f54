package QuaraTor;

/** A parsed query as the engine runs it. */
public class SqlQuery extends ParsedQuery {
	SqlQuery(String text, SqlStatement statement) {
		super(text, statement);
	}

	/** The query ready to run; the tree needs no further step, so this query. */
	public SqlQuery compile() {
		return this;
	}
}
