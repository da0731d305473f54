package QuaraTor;

/** A scalar subquery written without an alias, in a select list or an expression. */
public class SubqueryColumn extends SelectColumn {
	public SubqueryColumn(SelectStatement select) {
		super(select, "(" + select.toSql() + ")", null);
	}
}
