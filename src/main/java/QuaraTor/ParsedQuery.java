package QuaraTor;

/** SQL text parsed once into its statement tree. */
public abstract class ParsedQuery {
	protected final String text;
	protected final SqlStatement statement;

	protected ParsedQuery(String text, SqlStatement statement) {
		this.text = text;
		this.statement = statement;
	}

	/** Parses SQL; a DriverException (a ProcessingException) with code "Parse" names the problem. */
	public static SqlQuery parse(String sql) throws DriverException {
		try {
			return new SqlQuery(sql, SqlParser.parse(sql));
		} catch (ProcessingException e) {
			throw e instanceof DriverException ? (DriverException) e : new DriverException(e.getCode(), e.getMessage(), e.getCause());
		}
	}

	public String getText() {
		return text;
	}

	public SqlStatement getStatement() {
		return statement;
	}

	public StatementType getType() {
		return statement.getType();
	}

	public int getParameterCount() {
		return statement.getParameterCount();
	}
}
