package QuaraTor;

/** A ? parameter, numbered from 1 in order of appearance. */
public class SqlParameter extends LiteralExpression {
	private final int index;
	private boolean bound;
	private Object boundValue;

	public SqlParameter(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	/** Binds a value, so that getValue and evaluate give it. */
	public void bind(Object value) {
		this.boundValue = value;
		this.bound = true;
	}

	@Override
	public SqlLiteral getValue() {
		return bound ? SqlLiteral.of(boundValue) : null;
	}

	@Override
	public Object evaluate(EvalContext ctx) throws ProcessingException {
		return bound ? boundValue : ctx.parameter(index);
	}

	@Override
	public String toSql() {
		return "?";
	}
}
