package QuaraTor;

/** A select-list item computed from an expression. */
public class ExpressionColumn extends SqlColumn {
	private final SqlExpression expression;

	/** Takes its display name from the leftmost column of the expression, else the expression text. */
	public ExpressionColumn(SqlExpression expression) {
		super(null, null, false, null);
		this.expression = expression;
		SqlExpression first = expression;
		while (first instanceof BinaryExpression)
			first = ((BinaryExpression) first).getLeft();
		if (first instanceof SqlColumn)
			setAlias(((SqlColumn) first).getAlias(), ((SqlColumn) first).hasAlias());
		else
			setAlias(expression.toSql(), false);
		this.name = getAlias();
	}

	public ExpressionColumn(SqlExpression expression, String alias, boolean hasAlias) {
		super(alias, alias, hasAlias, null);
		this.expression = expression;
	}

	public SqlExpression getExpression() {
		return expression;
	}

	@Override
	public Object evaluate(EvalContext ctx) throws ProcessingException {
		return expression.evaluate(ctx);
	}

	@Override
	public String toSql() {
		return expression.toSql();
	}
}
