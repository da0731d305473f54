package QuaraTor;

import java.util.regex.Pattern;

/** Two operands joined by an operator: arithmetic, AND/OR or LIKE (comparisons are ComparisonCondition). */
public class BinaryExpression extends SqlExpression {
	private final BinaryOperator operator;
	private final SqlExpression left;
	private final SqlExpression right;

	public BinaryExpression(BinaryOperator operator, SqlExpression left, SqlExpression right) {
		this.operator = operator;
		this.left = left;
		this.right = right;
	}

	/** A node for the operator: a ComparisonCondition for comparisons, else a BinaryExpression. */
	public static BinaryExpression of(BinaryOperator operator, SqlExpression left, SqlExpression right) {
		return operator.isComparison() ? new ComparisonCondition(operator, left, right)
				: new BinaryExpression(operator, left, right);
	}

	public BinaryOperator getOperator() {
		return operator;
	}

	public SqlExpression getLeft() {
		return left;
	}

	public SqlExpression getRight() {
		return right;
	}

	@Override
	public Object evaluate(EvalContext ctx) throws ProcessingException {
		if (operator == BinaryOperator.AND || operator == BinaryOperator.OR) {
			boolean and = operator == BinaryOperator.AND;
			Boolean l = truth(left.evaluate(ctx));
			// AND stops at false, OR at true; otherwise null wins over the neutral value.
			if (l != null && l != and)
				return l;
			Boolean r = truth(right.evaluate(ctx));
			if (r != null && r != and)
				return r;
			return (l == null || r == null) ? null : Boolean.valueOf(and);
		}
		Object l = left.evaluate(ctx);
		Object r = right.evaluate(ctx);
		if (operator == BinaryOperator.LIKE)
			return (l == null || r == null) ? null : Boolean.valueOf(likePattern(r.toString()).matcher(l.toString()).matches());
		return arithmetic(operator, l, r);
	}

	/** % matches any run of characters, _ one character. */
	static Pattern likePattern(String pattern) {
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			if (c == '%')
				regex.append(".*");
			else if (c == '_')
				regex.append('.');
			else
				regex.append(Pattern.quote(String.valueOf(c)));
		}
		return Pattern.compile(regex.toString(), Pattern.DOTALL);
	}

	@Override
	public String toSql() {
		return "(" + left.toSql() + " " + operator.getSymbol() + " " + right.toSql() + ")";
	}
}
