/*
 * Each operator keeps the symbol that BinaryExpression.toSql prints, and isComparison finds the
 * comparisons by their place in the declaration order.
 */
package QuaraTor;

/** Operators of BinaryExpression. */
public enum BinaryOperator {
	PLUS("+"), MINUS("-"), MULTIPLY("*"), DIVIDE("/"), MODULO("%"), CONCAT("||"),
	EQUAL("="), NOT_EQUAL("<>"), LESS("<"), GREATER(">"), LESS_EQUAL("<="), GREATER_EQUAL(">="),
	AND("AND"), OR("OR"), LIKE("LIKE");

	private final String symbol;

	BinaryOperator(String symbol) {
		this.symbol = symbol;
	}

	public String getSymbol() {
		return symbol;
	}

	/** True for = <> < > <= >=. */
	public boolean isComparison() {
		// The six comparisons must stay declared together from EQUAL to GREATER_EQUAL, because any
		// constant placed between them would also count as a comparison.
		return ordinal() >= EQUAL.ordinal() && ordinal() <= GREATER_EQUAL.ordinal();
	}
}
