/*
 * Wraps a nested select as a select-list column: evaluating it hands the select to the context as
 * a scalar subquery, and its SQL is that select inside parentheses.
 */
package QuaraTor;

/** A select-list item whose value is a scalar subquery. */
public class SelectColumn extends SqlColumn {
	private final SelectStatement select;

	public SelectColumn(SelectStatement select, String name, String alias, String tableName) {
		super(name, alias, true, tableName);
		this.select = select;
	}

	public SelectColumn(SelectStatement select, String name, String tableName) {
		// With no alias, hasAlias is false and getAlias falls back to name.
		super(name, null, false, tableName);
		this.select = select;
	}

	@Override
	public SelectStatement getSelect() {
		return select;
	}

	@Override
	public Object evaluate(EvalContext ctx) throws ProcessingException {
		return ctx.scalar(select);
	}

	@Override
	public String toSql() {
		return "(" + select.toSql() + ")";
	}
}
