package QuaraTor;

/** A plain column reference, optionally qualified by a table name or alias. */
public class ColumnExpression extends SqlColumn {
	public ColumnExpression(String tableName, String columnName) {
		super(columnName, null, false, tableName);
	}

	public String getColumnName() {
		return getName();
	}

	@Override
	public Object evaluate(EvalContext ctx) throws ProcessingException {
		return ctx.column(tableName, name);
	}

	@Override
	public String toSql() {
		return (tableName == null ? "" : SqlParser.quote(tableName) + ".") + SqlParser.quote(name);
	}
}
