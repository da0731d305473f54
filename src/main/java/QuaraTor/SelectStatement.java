/*
 * Holds a parsed SELECT: its select list or *, optional table, criteria, ORDER BY entries, limit
 * and offset, and acts as its own SelectSpec. hasAggregates searches each select-list item through
 * expression columns and binary and unary operators for an aggregate function. copy builds a new
 * statement that keeps the text, parameters, limit and offset but takes a new select list,
 * criteria and ordering. toSql writes the clauses back in SQL order.
 */
package QuaraTor;

import java.util.ArrayList;
import java.util.List;

/** SELECT list FROM table [WHERE] [ORDER BY] [LIMIT n] [OFFSET m]. */
public class SelectStatement extends SqlStatement implements Query, SelectSpec {
	/** One ORDER BY entry. */
	public static class OrderItem {
		private final SqlExpression expression;
		private final boolean ascending;

		public OrderItem(SqlExpression expression, boolean ascending) {
			this.expression = expression;
			this.ascending = ascending;
		}

		public SqlExpression getExpression() {
			return expression;
		}

		public boolean isAscending() {
			return ascending;
		}
	}

	protected List<SqlColumn> selectColumns = new ArrayList<SqlColumn>();
	protected boolean selectAll;
	protected List<OrderItem> orderBy = new ArrayList<OrderItem>();
	/**
	 * -1 stands for no LIMIT; toSql writes LIMIT for any value of 0 or more, so LIMIT 0 is kept.
	 */
	protected int rowLimit = -1;
	protected int rowOffset = 0;

	public SelectStatement() {
		super(StatementType.SELECT);
	}

	/** The select list (empty for *). */
	public List<SqlColumn> getSelectColumns() {
		return selectColumns;
	}

	@Override
	public boolean isSelectAll() {
		return selectAll;
	}

	/** The select list as column nodes. */
	@Override
	public ColumnList getColumns() {
		ColumnList list = new ColumnList();
		list.addAll(selectColumns);
		return list;
	}

	@Override
	public SelectSpec getSelect() {
		return this;
	}

	public List<OrderItem> getOrderBy() {
		return orderBy;
	}

	/** LIMIT, or -1 when none. */
	@Override
	public int getRowLimit() {
		return rowLimit;
	}

	/** OFFSET, or 0 when none. */
	@Override
	public int getRowOffset() {
		return rowOffset;
	}

	/** True when a select-list item uses an aggregate function. */
	public boolean hasAggregates() {
		for (SqlColumn c : selectColumns)
			if (usesAggregate(c))
				return true;
		return false;
	}

	private static boolean usesAggregate(SqlExpression e) {
		// A function ends the search with its own isAggregate answer; its arguments are not
		// visited.
		if (e instanceof SqlFunction)
			return ((SqlFunction) e).isAggregate();
		if (e instanceof ExpressionColumn)
			return usesAggregate(((ExpressionColumn) e).getExpression());
		if (e instanceof BinaryExpression)
			return usesAggregate(((BinaryExpression) e).getLeft()) || usesAggregate(((BinaryExpression) e).getRight());
		if (e instanceof UnaryExpression)
			return usesAggregate(((UnaryExpression) e).getOperand());
		// Literals, plain columns and any other node kinds count as non-aggregate.
		return false;
	}

	/** A copy with another select list, criteria and ORDER BY. */
	public SelectStatement copy(List<SqlColumn> columns, SqlExpression criteria, List<OrderItem> orderBy) {
		SelectStatement s = new SelectStatement();
		s.text = text;
		s.parameters = parameters;
		// The table reference is rebuilt with the copy as its owner, while the parameters and the
		// lists passed in are assigned as they are.
		s.table = table == null ? null : new TableRef(table.getName(), table.getSchema(), table.getAlias(), s);
		s.selectAll = selectAll;
		s.selectColumns = columns;
		s.criteria = criteria;
		s.orderBy = orderBy;
		s.rowLimit = rowLimit;
		s.rowOffset = rowOffset;
		return s;
	}

	@Override
	public String toSql() {
		StringBuilder sb = new StringBuilder("SELECT ");
		if (selectAll)
			sb.append('*');
		for (int i = 0; i < selectColumns.size(); i++) {
			SqlColumn c = selectColumns.get(i);
			sb.append(i > 0 ? ", " : "").append(c.toSql());
			// AS is written only for an alias the statement gave; otherwise getAlias would just
			// repeat the name.
			if (c.hasAlias())
				sb.append(" AS ").append(SqlParser.quote(c.getAlias()));
		}
		if (table != null)
			sb.append(" FROM ").append(table.toSql());
		if (criteria != null)
			sb.append(" WHERE ").append(criteria.toSql());
		// The first entry opens with ORDER BY and later ones with a comma; only descending entries
		// get DESC, so a ascending and b descending give ORDER BY a, b DESC.
		for (int i = 0; i < orderBy.size(); i++)
			sb.append(i > 0 ? ", " : " ORDER BY ").append(orderBy.get(i).getExpression().toSql())
					.append(orderBy.get(i).isAscending() ? "" : " DESC");
		// Example: rowLimit 10 and rowOffset 0 give LIMIT 10 and no OFFSET; the defaults -1 and 0
		// write neither.
		if (rowLimit >= 0)
			sb.append(" LIMIT ").append(rowLimit);
		if (rowOffset > 0)
			sb.append(" OFFSET ").append(rowOffset);
		return sb.toString();
	}
}
