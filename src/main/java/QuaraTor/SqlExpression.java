package QuaraTor;

import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Root of the parsed SQL tree: a node that yields a value for a row. Values are String, Long,
 * Double, BigDecimal, Boolean, java.sql.Date, java.sql.Timestamp or null.
 */
public abstract class SqlExpression extends Expression implements Condition {
	/** The constant value of a literal (or of a bound parameter), else null. */
	public SqlLiteral getValue() throws ProcessingException {
		return null;
	}

	public abstract Object evaluate(EvalContext ctx) throws ProcessingException;

	/** The node written back as SQL. */
	public abstract String toSql();

	@Override
	public String toString() {
		return toSql();
	}

	/** Text of a number literal as Long when it has no fraction or exponent, else Double. */
	static Object toNumber(String text) {
		if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0) {
			try {
				return Long.valueOf(text);
			} catch (NumberFormatException e) {
				return new BigDecimal(text);
			}
		}
		return Double.valueOf(text);
	}

	/** A number from a Number or numeric text, else null. */
	static Number numberOf(Object value) {
		if (value instanceof Number)
			return (Number) value;
		if (value instanceof String) {
			try {
				return (Number) toNumber(((String) value).trim());
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	static BigDecimal decimalOf(Number n) {
		if (n instanceof BigDecimal)
			return (BigDecimal) n;
		if (n instanceof Double || n instanceof Float)
			return BigDecimal.valueOf(n.doubleValue());
		return BigDecimal.valueOf(n.longValue());
	}

	/** Milliseconds of a date, or of text read as yyyy-MM-dd or a timestamp. */
	static long timeOf(Object value) throws ProcessingException {
		if (value instanceof java.util.Date)
			return ((java.util.Date) value).getTime();
		String text = value.toString().trim();
		try {
			if (text.length() <= 10)
				return Date.valueOf(text).getTime();
			return Timestamp.valueOf(text.replace('T', ' ')).getTime();
		} catch (IllegalArgumentException e) {
			throw new ProcessingException("Evaluate", "Cannot read '" + text + "' as a date.");
		}
	}

	/**
	 * Compares two non-null values: dates by time, numbers numerically, booleans as booleans,
	 * anything else as case-sensitive text.
	 */
	static int compare(Object a, Object b) throws ProcessingException {
		if (a instanceof java.util.Date || b instanceof java.util.Date)
			return Long.compare(timeOf(a), timeOf(b));
		if (a instanceof Number || b instanceof Number) {
			Number x = numberOf(a), y = numberOf(b);
			if (x != null && y != null)
				return decimalOf(x).compareTo(decimalOf(y));
		}
		if (a instanceof Boolean || b instanceof Boolean)
			return Boolean.compare(Boolean.parseBoolean(a.toString()), Boolean.parseBoolean(b.toString()));
		return a.toString().compareTo(b.toString());
	}

	/** + - * / % over two values; + joins text when an operand is non-numeric text. */
	static Object arithmetic(BinaryOperator op, Object a, Object b) throws ProcessingException {
		if (a == null || b == null)
			return null;
		Number x = numberOf(a), y = numberOf(b);
		if (op == BinaryOperator.CONCAT || (op == BinaryOperator.PLUS
				&& ((a instanceof String && b instanceof String) || x == null || y == null)))
			return a.toString() + b.toString();
		if (x == null || y == null)
			throw new ProcessingException("Evaluate", "Cannot apply " + op.getSymbol() + " to '" + a + "' and '" + b + "'.");
		if (x instanceof Double || y instanceof Double || x instanceof Float || y instanceof Float) {
			double p = x.doubleValue(), q = y.doubleValue();
			switch (op) {
			case PLUS: return p + q;
			case MINUS: return p - q;
			case MULTIPLY: return p * q;
			case DIVIDE: return p / q;
			default: return p % q;
			}
		}
		if ((op == BinaryOperator.DIVIDE || op == BinaryOperator.MODULO) && decimalOf(y).signum() == 0)
			throw new ProcessingException("Evaluate", "Division by zero.");
		if (x instanceof BigDecimal || y instanceof BigDecimal) {
			BigDecimal p = decimalOf(x), q = decimalOf(y);
			switch (op) {
			case PLUS: return p.add(q);
			case MINUS: return p.subtract(q);
			case MULTIPLY: return p.multiply(q);
			case DIVIDE: return p.divide(q, MathContext.DECIMAL64);
			default: return p.remainder(q);
			}
		}
		long p = x.longValue(), q = y.longValue();
		switch (op) {
		case PLUS: return p + q;
		case MINUS: return p - q;
		case MULTIPLY: return p * q;
		case DIVIDE: return p / q;
		default: return p % q;
		}
	}

	/** A value as a truth value: null stays null. */
	static Boolean truth(Object value) {
		if (value == null)
			return null;
		if (value instanceof Boolean)
			return (Boolean) value;
		if (value instanceof Number)
			return ((Number) value).doubleValue() != 0;
		return Boolean.valueOf(value.toString().trim().equalsIgnoreCase("true") || "1".equals(value.toString().trim()));
	}
}
