/*
 * Walks a parsed statement tree and lets subclasses replace nodes by overriding rewriteSelect,
 * rewriteColumn, rewriteExpression or rewriteColumnDefinition. Change is detected by identity:
 * each method returns the object it was given when nothing below it changed, and parents compare
 * with != to decide whether to rebuild. rewriteColumn reaches nested selects through
 * rewriteSelect, so an override there sees every subquery in select lists and expressions.
 */
package QuaraTor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Walks a statement tree and lets subclasses replace nodes. The base versions recurse into
 * children and return the node itself, rebuilding a column, expression or select only when a
 * child changed. INSERT, UPDATE, DELETE, DDL and EXEC statements are changed in place.
 */
public class SqlRewriter {
	/**
	 * Stored for subclasses; the base walk never reads it.
	 */
	protected final QueryRewriteContext selects;
	/** When false, rewrite() walks the outer select's parts without passing it to rewriteSelect. */
	protected final boolean useOuterSelect;
	/** Kept for subclasses; the grammar has no GROUP BY, so the base walk has no sets to skip. */
	protected final boolean ignoreGroupBySets;

	public SqlRewriter(QueryRewriteContext selects, boolean useOuterSelect, boolean ignoreGroupBySets) {
		this.selects = selects;
		this.useOuterSelect = useOuterSelect;
		this.ignoreGroupBySets = ignoreGroupBySets;
	}

	/** Rewrites any statement: select list, WHERE, subqueries, ORDER BY, SET and VALUES, column definitions. */
	public SqlStatement rewrite(SqlStatement statement) throws Exception {
		if (statement instanceof SelectStatement) {
			SelectStatement select = (SelectStatement) statement;
			return useOuterSelect ? rewriteSelect(select) : rewriteSelectParts(select);
		}
		if (statement instanceof InsertStatement) {
			InsertStatement insert = (InsertStatement) statement;
			for (int i = 0; i < insert.getValues().size(); i++) {
				SqlExpression value = insert.getValues().get(i);
				SqlExpression rewritten = rewriteExpression(value);
				if (rewritten != value)
					insert.setValue(i, rewritten);
			}
		} else if (statement instanceof UpdateStatement) {
			// Each SET value is replaced on its column object in place. The cast assumes the
			// UPDATE's columns are SqlColumn nodes.
			for (ColumnNode node : statement.getColumns()) {
				SqlColumn column = (SqlColumn) node;
				if (column.getValueExpression() != null)
					column.setValueExpression(rewriteExpression(column.getValueExpression()));
			}
		} else if (statement instanceof DdlStatement) {
			List<ColumnDefinition> definitions = ((DdlStatement) statement).getDefinitions();
			for (int i = 0; i < definitions.size(); i++)
				definitions.set(i, rewriteColumnDefinition(definitions.get(i)));
		} else if (statement instanceof ExecStatement) {
			ExecStatement exec = (ExecStatement) statement;
			List<SqlExpression> positional = exec.getPositionalInputs();
			for (int i = 0; i < positional.size(); i++)
				positional.set(i, rewriteExpression(positional.get(i)));
			// Entry.setValue replaces each named input's value without touching the keys.
			for (Map.Entry<String, SqlExpression> e : exec.getNamedInputs().entrySet())
				e.setValue(rewriteExpression(e.getValue()));
		}
		// WHERE is handled here for the non-select statements; a select returned earlier and has
		// its criteria rewritten in rewriteSelectParts.
		if (statement.criteria != null)
			statement.criteria = rewriteExpression(statement.criteria);
		return statement;
	}

	protected SelectStatement rewriteSelect(SelectStatement select) throws Exception {
		return rewriteSelectParts(select);
	}

	/** Rewrites the select list, WHERE and ORDER BY; a copy is made only when one of them changed. */
	protected SelectStatement rewriteSelectParts(SelectStatement select) throws Exception {
		boolean changed = false;
		List<SqlColumn> columns = new ArrayList<SqlColumn>();
		for (SqlColumn column : select.getSelectColumns()) {
			SqlColumn rewritten = rewriteColumn(column);
			// The loop keeps going after a change, so every column is rewritten and collected.
			changed |= rewritten != column;
			columns.add(rewritten);
		}
		SqlExpression criteria = select.getCriteria();
		if (criteria != null) {
			criteria = rewriteExpression(criteria);
			changed |= criteria != select.getCriteria();
		}
		List<SelectStatement.OrderItem> orderBy = new ArrayList<SelectStatement.OrderItem>();
		for (SelectStatement.OrderItem item : select.getOrderBy()) {
			SqlExpression rewritten = rewriteExpression(item.getExpression());
			changed |= rewritten != item.getExpression();
			orderBy.add(rewritten == item.getExpression() ? item : new SelectStatement.OrderItem(rewritten, item.isAscending()));
		}
		// A copy is made only on a change, so callers can test identity against the input.
		return changed ? select.copy(columns, criteria, orderBy) : select;
	}

	protected SqlColumn rewriteColumn(SqlColumn column) throws Exception {
		if (column instanceof SelectColumn) {
			SelectColumn selectColumn = (SelectColumn) column;
			SelectStatement rewritten = rewriteSelect(selectColumn.getSelect());
			if (rewritten == selectColumn.getSelect())
				return column;
			// A subquery column is rebuilt from the new select alone; other select columns keep
			// their name, table and any explicit alias.
			if (column instanceof SubqueryColumn)
				return new SubqueryColumn(rewritten);
			if (column.hasAlias())
				return new SelectColumn(rewritten, column.getName(), column.getAlias(), column.getTableName());
			return new SelectColumn(rewritten, column.getName(), column.getTableName());
		}
		if (column instanceof SqlFunction) {
			SqlFunction function = (SqlFunction) column;
			List<SqlExpression> arguments = rewriteAll(function.getArguments());
			if (arguments == function.getArguments())
				return column;
			// getAlias gives the toSql text when no alias is stored, so the rebuilt function
			// carries that text as its alias.
			return new SqlFunction(function.getName(), function.getAlias(), arguments, function.hasAlias(), function.getOptions());
		}
		if (column instanceof ExpressionColumn) {
			ExpressionColumn expressionColumn = (ExpressionColumn) column;
			SqlExpression rewritten = rewriteExpression(expressionColumn.getExpression());
			if (rewritten == expressionColumn.getExpression())
				return column;
			return new ExpressionColumn(rewritten, column.getAlias(), column.hasAlias());
		}
		return column;
	}

	protected SqlExpression rewriteExpression(SqlExpression expression) throws Exception {
		// Columns inside expressions, such as functions, subqueries and plain names, go through
		// rewriteColumn, so an override there sees them too.
		if (expression instanceof SqlColumn)
			return rewriteColumn((SqlColumn) expression);
		if (expression instanceof BinaryExpression) {
			BinaryExpression binary = (BinaryExpression) expression;
			SqlExpression left = rewriteExpression(binary.getLeft());
			SqlExpression right = rewriteExpression(binary.getRight());
			if (left == binary.getLeft() && right == binary.getRight())
				return expression;
			return BinaryExpression.of(binary.getOperator(), left, right);
		}
		if (expression instanceof UnaryExpression) {
			UnaryExpression unary = (UnaryExpression) expression;
			SqlExpression operand = rewriteExpression(unary.getOperand());
			return operand == unary.getOperand() ? expression : new UnaryExpression(unary.getOperator(), operand);
		}
		return expression;
	}

	protected ColumnDefinition rewriteColumnDefinition(ColumnDefinition definition) throws Exception {
		return definition;
	}

	/** The rewritten list, or the same list when no item changed. */
	private List<SqlExpression> rewriteAll(List<SqlExpression> expressions) throws Exception {
		List<SqlExpression> result = new ArrayList<SqlExpression>();
		boolean changed = false;
		for (SqlExpression e : expressions) {
			SqlExpression rewritten = rewriteExpression(e);
			changed |= rewritten != e;
			result.add(rewritten);
		}
		// Returning the same list object when nothing changed lets rewriteColumn keep the original
		// function node.
		return changed ? result : expressions;
	}
}
