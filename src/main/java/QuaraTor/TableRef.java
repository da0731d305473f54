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

	/** Where the table's rows come from: the table itself, whose getText() is its name. */
	public TableRef getSource() {
		return this;
	}

	/** The name as the source of the table's rows. */
	public String getText() {
		return name;
	}

	/** The statement that names the table. */
	public SqlStatement getStatement() {
		return source;
	}

	String toSql() {
		return (schema == null ? "" : SqlParser.quote(schema) + ".") + SqlParser.quote(name)
				+ (alias == null ? "" : " " + SqlParser.quote(alias));
	}
}
