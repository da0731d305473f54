package QuaraTor;

import java.math.BigDecimal;

/** A constant: 'text', a number, TRUE/FALSE or NULL. The value is kept as text. */
public class SqlLiteral extends LiteralExpression {
	private final LiteralType type;
	private final String value;

	public SqlLiteral(LiteralType type, String value) {
		this.type = type;
		this.value = type == LiteralType.NULL ? null : value;
	}

	/** A literal holding a Java value (null gives NULL). */
	public static SqlLiteral of(Object value) {
		if (value == null)
			return new SqlLiteral(LiteralType.NULL, null);
		if (value instanceof Number)
			return new SqlLiteral(LiteralType.NUMBER, value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString());
		if (value instanceof Boolean)
			return new SqlLiteral(LiteralType.BOOLEAN, value.toString());
		return new SqlLiteral(LiteralType.STRING, value.toString());
	}

	public LiteralType getType() {
		return type;
	}

	/** The value as text, or defaultValue for NULL. */
	public String asString(String defaultValue) {
		return value == null ? defaultValue : value;
	}

	@Override
	public SqlLiteral getValue() {
		return this;
	}

	@Override
	public Object evaluate(EvalContext ctx) throws ProcessingException {
		switch (type) {
		case NUMBER:
			return SqlExpression.toNumber(value);
		case BOOLEAN:
			return Boolean.valueOf(value);
		case NULL:
			return null;
		default:
			return value;
		}
	}

	@Override
	public String toSql() {
		if (type == LiteralType.NULL)
			return "NULL";
		if (type == LiteralType.STRING)
			return "'" + value.replace("'", "''") + "'";
		return type == LiteralType.BOOLEAN ? value.toUpperCase() : value;
	}
}
