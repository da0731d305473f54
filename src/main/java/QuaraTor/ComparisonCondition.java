/*
 * Evaluates both sides and turns the sign of compare into the truth value of the operator.
 */
package QuaraTor;

/** A comparison: = <> < > <= >=. NULL on either side gives null. */
public class ComparisonCondition extends BinaryExpression {
	public ComparisonCondition(BinaryOperator operator, SqlExpression left, SqlExpression right) {
		super(operator, left, right);
	}

	@Override
	public Object evaluate(EvalContext ctx) throws ProcessingException {
		Object l = getLeft().evaluate(ctx);
		Object r = getRight().evaluate(ctx);
		// A null on either side means SQL unknown, so null is returned before compare is called.
		if (l == null || r == null)
			return null;
		int c = compare(l, r);
		switch (getOperator()) {
		case EQUAL: return c == 0;
		case NOT_EQUAL: return c != 0;
		case LESS: return c < 0;
		case GREATER: return c > 0;
		case LESS_EQUAL: return c <= 0;
		// The default case covers GREATER_EQUAL, which is the only comparison left.
		default: return c >= 0;
		}
	}
}
