/*
 * SQL rewriter that replaces INDEXOF calls with INSTR minus 1 in both select columns and
 * expressions. It passes nested and top-level selects through QueryRewriteContext.adjustSelect
 * with the stored position. For column definitions it clears collations unless trimming is
 * enabled, and maps bit defaults "true" and "false" to 1 and 0. Other nodes go to the base
 * SqlRewriter.
 */
package QuaraTor;

public class IndexOfRewriter extends SqlRewriter {
	private int position = -1;
	private boolean trimEnabled = false;

	public IndexOfRewriter(QueryRewriteContext selects, int position, boolean useOuterSelect,
			boolean ignoreGroupBySets) {
		super(selects, useOuterSelect, ignoreGroupBySets);

		this.position = position;
	}

	public void setTrimEnabled(boolean enabled) {
		this.trimEnabled = enabled;
	}

	@Override
	protected SqlColumn rewriteColumn(SqlColumn column) throws Exception {
		// The column is rebuilt only when adjustSelect returned a different object. The rebuild
		// keeps its kind: subquery, aliased select, or plain select.
		if ((column instanceof SelectColumn) && (column.getSelect() != null)) {
			SelectColumn selectColumn = (SelectColumn) column;

			SelectStatement subquery = selectColumn.getSelect();

			SelectStatement newValue = QueryRewriteContext.adjustSelect(subquery, this.position);

			if (newValue != subquery) {
				if ((column instanceof SubqueryColumn))
					column = new SubqueryColumn(newValue);
				else if (column.hasAlias())
					column = new SelectColumn(newValue, selectColumn.getName(), selectColumn.getAlias(), selectColumn.getTableName());
				else {
					column = new SelectColumn(newValue, selectColumn.getName(), selectColumn.getTableName());
				}

			}

		} else if (column instanceof SqlFunction) {
			SqlFunction function = (SqlFunction) column;

			// INDEXOF(...) becomes INSTR(...) - 1
			if (SettingsReader
					.equalsIgnoreCase(function.getName(), "INDEXOF")) {
				SqlFunction instr = new SqlFunction("INSTR", function.getAlias(), function.getArguments(), function
						.hasAlias(), function.getOptions());

				// INSTR counts from 1 and gives 0 when absent, so on "abc" searching "b" gives 2 -
				// 1 = 1, and a missing value gives -1.
				return new ExpressionColumn(new BinaryExpression(BinaryOperator.MINUS, instr,
						new SqlLiteral(LiteralType.NUMBER,
								"1")));
			}
		}

		return super.rewriteColumn(column);
	}

	@Override
	protected SelectStatement rewriteSelect(SelectStatement select) throws Exception {
		// The comparison is by identity; either way the base class rewrites the result.
		SelectStatement adjusted = QueryRewriteContext.adjustSelect(select, this.position);

		if (adjusted != select) {
			select = super.rewriteSelect(adjusted);
		} else {
			select = super.rewriteSelect(select);
		}

		return select;
	}

	@Override
	protected SqlExpression rewriteExpression(SqlExpression expression) throws Exception {
		if ((expression instanceof SqlFunction)
				&& SettingsReader.equalsIgnoreCase(((SqlFunction) expression).getName(), "INDEXOF"))
		{
			SqlFunction function = (SqlFunction) expression;
			// The original arguments are reused as they are, without being passed through the
			// rewriter.
			SqlFunction instr = new SqlFunction("INSTR", function.getAlias(), function.getArguments(), function
					.hasAlias(), function.getOptions());

			expression = new BinaryExpression(BinaryOperator.MINUS, instr, new SqlLiteral(
					LiteralType.NUMBER, "1"));
		} else {
			expression = super.rewriteExpression(expression);
		}

		return expression;
	}

	@Override
	protected ColumnDefinition rewriteColumnDefinition(ColumnDefinition definition) throws Exception {
		// Collation is dropped whenever trimming is off, and kept only when it is on.
		if ((!this.trimEnabled) && (!SettingsReader.isEmpty(definition.collation)))
		{
			definition.collation = "";
		}

		if (!SettingsReader.isEmpty(definition.dataType)) {
			if (SettingsReader.equalsIgnoreCase(definition.dataType,
					"bit")) {
				// Case-insensitive: a default of "TRUE" becomes "1". Defaults other than true or
				// false stay as they are.
				if (SettingsReader.equalsIgnoreCase(definition.defaultValue,
						"true"))
					definition.defaultValue = "1";
				else if (SettingsReader
						.equalsIgnoreCase(definition.defaultValue, "false")) {
					definition.defaultValue = "0";
				}
			}

		}

		definition = super.rewriteColumnDefinition(definition);

		return definition;
	}
}
