package QuaraTor;

/** The table a statement names: schema.name, with an optional alias. */
public class TableRef {
	private final String name;
	private final String schema;
	private final String alias;
	private final SqlStatement source;

	public TableRef(String name, String schema, String alias, SqlStatement source) {
		this.name = name;
		this.schema = schema;
		this.alias = alias;
		this.source = source;
	}

	/** The last part of the written name. */
	public String getName() {
		return name;
	}

	/** The parts before the name joined with dots, or null. */
	public String getSchema() {
		return schema;
	}

	public String getAlias() {
		return alias;
	}

	/** The statement that names the table; its getText() is the SQL as written. */
	public SqlStatement getSource() {
		return source;
	}

	String toSql() {
		return (schema == null ? "" : SqlParser.quote(schema) + ".") + SqlParser.quote(name)
				+ (alias == null ? "" : " " + SqlParser.quote(alias));
	}
}
