/*
 * Evaluates one unary SQL operator over a single operand, and writes the pair back as
 * parenthesized SQL; evaluate always works out the operand first and then applies the operator.
 */
package QuaraTor;

/** One operand with NOT, unary minus, IS NULL or IS NOT NULL. */
public class UnaryExpression extends SqlExpression {
	public enum Operator { NOT, NEGATE, IS_NULL, IS_NOT_NULL }

	private final Operator operator;
	private final SqlExpression operand;

	public UnaryExpression(Operator operator, SqlExpression operand) {
		this.operator = operator;
		this.operand = operand;
	}

	public Operator getOperator() {
		return operator;
	}

	public SqlExpression getOperand() {
		return operand;
	}

	@Override
	public Object evaluate(EvalContext ctx) throws ProcessingException {
		Object v = operand.evaluate(ctx);
		switch (operator) {
		case IS_NULL: return v == null;
		case IS_NOT_NULL: return v != null;
		case NOT:
			Boolean b = truth(v);
			// NOT of an unknown truth stays null, as SQL three-valued logic keeps it.
			return b == null ? null : !b;
		default:
			// Only NEGATE reaches this branch, and it is computed as the subtraction 0 minus the
			// operand value.
			return arithmetic(BinaryOperator.MINUS, 0L, v);
		}
	}

	@Override
	public String toSql() {
		switch (operator) {
		case IS_NULL: return "(" + operand.toSql() + " IS NULL)";
		case IS_NOT_NULL: return "(" + operand.toSql() + " IS NOT NULL)";
		case NOT: return "(NOT " + operand.toSql() + ")";
		default: return "(-" + operand.toSql() + ")";
		}
	}
}
