package QuaraTor;

/**
 * A column-like node: a column reference, a function, an expression or a subquery in a select
 * list. Display name rule: the alias if written, else the column name for a plain column, else
 * the item's text as written in the statement.
 */
public abstract class SqlColumn extends SqlExpression implements ColumnNode {
	protected String name;
	protected String alias;
	protected boolean hasAlias;
	protected String tableName;
	protected SqlExpression valueExpression;

	protected SqlColumn(String name, String alias, boolean hasAlias, String tableName) {
		this.name = name;
		this.alias = alias;
		this.hasAlias = hasAlias;
		this.tableName = tableName;
	}

	@Override
	public String getName() {
		return name;
	}

	/** The display name; see the class comment. */
	@Override
	public String getAlias() {
		return alias != null ? alias : name;
	}

	/** True when the statement gave an alias. */
	public boolean hasAlias() {
		return hasAlias;
	}

	/** The table qualifier as written, or null. */
	public String getTableName() {
		return tableName;
	}

	/** The select whose value this column is, or null. */
	public SelectStatement getSelect() {
		return null;
	}

	void setAlias(String alias, boolean written) {
		this.alias = alias;
		this.hasAlias = written;
	}

	@Override
	public SqlExpression getValueExpression() {
		return valueExpression;
	}

	public void setValueExpression(SqlExpression value) {
		this.valueExpression = value;
	}

	@Override
	public LiteralType getDataType() {
		if (valueExpression instanceof SqlLiteral && ((SqlLiteral) valueExpression).getType() != LiteralType.NULL)
			return ((SqlLiteral) valueExpression).getType();
		return LiteralType.STRING;
	}
}
