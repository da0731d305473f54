/*
 * Writes a parsed UPDATE back as SQL from its table, its SET columns with their value expressions,
 * and its optional WHERE criteria.
 */
package QuaraTor;

/** UPDATE table SET column = value, ... [WHERE]. */
public class UpdateStatement extends SqlStatement {
	protected NodeList<ColumnNode> columns = new NodeList<ColumnNode>();

	public UpdateStatement() {
		super(StatementType.UPDATE);
	}

	/** The SET columns, each with its value expression. */
	@Override
	public NodeList<ColumnNode> getColumns() {
		return columns;
	}

	@Override
	public String toSql() {
		StringBuilder sb = new StringBuilder("UPDATE ").append(table.toSql());
		// The first column gets the SET prefix and each later one a comma, so columns a and b give
		// SET a = …, b = …; with no columns, no SET is written.
		for (int i = 0; i < columns.size(); i++)
			sb.append(i > 0 ? ", " : " SET ").append(SqlParser.quote(columns.get(i).getName())).append(" = ")
					.append(columns.get(i).getValueExpression().toSql());
		if (criteria != null)
			sb.append(" WHERE ").append(criteria.toSql());
		return sb.toString();
	}
}
