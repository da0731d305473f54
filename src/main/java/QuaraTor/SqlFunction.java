/*
 * Represents a function call and computes its value in two ways. Scalar functions (INSTR, UPPER,
 * LOWER, LEN, LENGTH) go through evaluate on one row. The five aggregates go through the static
 * aggregate method over a list of rows, and evaluate refuses them. When no alias is set, the
 * display name falls back to the call text rebuilt by toSql.
 */
package QuaraTor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A function call such as INSTR(Name, 'a') or COUNT(*). COUNT(*) has the one argument `*`. */
public class SqlFunction extends SqlColumn {
	private final List<SqlExpression> arguments;
	private final String options;

	/**
	 * @param alias the display name (the written alias, or the call as written when hasAlias is false)
	 * @param options DISTINCT when written inside the call, else empty
	 */
	public SqlFunction(String name, String alias, List<SqlExpression> arguments, boolean hasAlias, String options) {
		super(name, alias, hasAlias, null);
		// A null list becomes an empty one, so isStar, need, aggregate and toSql can call size
		// without a null check.
		this.arguments = arguments == null ? new ArrayList<SqlExpression>() : arguments;
		this.options = options == null ? "" : options;
	}

	public List<SqlExpression> getArguments() {
		return arguments;
	}

	public String getOptions() {
		return options;
	}

	@Override
	public String getAlias() {
		return alias != null ? alias : toSql();
	}

	/** True for COUNT, MAX, MIN, SUM and AVG, which the engine computes over rows with aggregate. */
	public boolean isAggregate() {
		switch (name.toUpperCase(Locale.ROOT)) {
		case "COUNT": case "MAX": case "MIN": case "SUM": case "AVG":
			return true;
		default:
			return false;
		}
	}

	/** True when the argument is `*`, as in COUNT(*). */
	public boolean isStar() {
		return arguments.size() == 1 && arguments.get(0) instanceof ColumnExpression
				&& "*".equals(((ColumnExpression) arguments.get(0)).getName());
	}

	/** The value of an aggregate function over rows; NULL values are skipped. */
	public static Object aggregate(SqlFunction f, List<EvalContext> rows) throws ProcessingException {
		String fn = f.getName().toUpperCase(Locale.ROOT);
		// COUNT(*) and COUNT() count every row, including rows whose columns are all NULL, so 5
		// rows give 5.
		if (fn.equals("COUNT") && (f.arguments.isEmpty() || f.isStar()))
			return Long.valueOf(rows.size());
		// Past this check the function is an aggregate with exactly one argument expression, which
		// is evaluated once per row.
		if (!f.isAggregate() || f.arguments.size() != 1)
			throw new ProcessingException("Evaluate", f.getName() + " is not an aggregate of one argument.");
		List<Object> values = new ArrayList<Object>();
		for (EvalContext row : rows) {
			Object v = f.arguments.get(0).evaluate(row);
			// NULL results are skipped. Under DISTINCT a value is also skipped when compare finds
			// it equal to one already kept, so values 1, 1, 2 keep 1 and 2.
			if (v != null && !(f.options.equalsIgnoreCase("DISTINCT") && contains(values, v)))
				values.add(v);
		}
		// COUNT(expr) counts only the kept values, so rows giving 1, NULL, 3 count 2.
		if (fn.equals("COUNT"))
			return Long.valueOf(values.size());
		// With no non-NULL values, MAX, MIN, SUM and AVG give NULL, not zero.
		if (values.isEmpty())
			return null;
		Object result = values.get(0);
		for (int i = 1; i < values.size(); i++) {
			Object v = values.get(i);
			switch (fn) {
			case "MAX": if (compare(v, result) > 0) result = v; break;
			case "MIN": if (compare(v, result) < 0) result = v; break;
			// SUM and AVG both fold here by adding with PLUS, so values 2, 3, 5 give a running
			// total of 10.
			default: result = arithmetic(BinaryOperator.PLUS, numberOf(result), numberOf(v));
			}
		}
		if (fn.equals("AVG")) {
			Number sum = numberOf(result);
			if (sum == null)
				throw new ProcessingException("Evaluate", f.getName() + " needs numeric values.");
			// AVG divides the total, as a double, by the count of kept values: 2, 3, 5 give 10.0 /
			// 3.
			return arithmetic(BinaryOperator.DIVIDE, Double.valueOf(sum.doubleValue()), (long) values.size());
		}
		// With one kept value the loop never runs, so SUM passes result through numberOf here; MAX
		// and MIN return the kept value unchanged.
		return fn.equals("SUM") ? numberOf(result) : result;
	}

	/**
	 * Membership is tested with compare returning 0 rather than with equals.
	 */
	private static boolean contains(List<Object> values, Object v) throws ProcessingException {
		for (Object o : values)
			if (compare(o, v) == 0)
				return true;
		return false;
	}

	@Override
	public Object evaluate(EvalContext ctx) throws ProcessingException {
		// Aggregates need the whole row set, so a single-row evaluate cannot give them.
		if (isAggregate())
			throw new ProcessingException("Evaluate", name + " is an aggregate; the engine computes it with SqlFunction.aggregate.");
		List<Object> args = new ArrayList<Object>();
		// All arguments are evaluated before the name is checked, so an error from an argument
		// surfaces before an unknown-function error.
		for (SqlExpression a : arguments)
			args.add(a.evaluate(ctx));
		String fn = name.toUpperCase(Locale.ROOT);
		switch (fn) {
		case "INSTR":
			need(2);
			if (args.get(0) == null || args.get(1) == null)
				return null;
			// indexOf is 0-based and gives -1 when absent, so adding 1 yields a 1-based position,
			// or 0 for not found: INSTR('abc', 'c') gives 3.
			return Long.valueOf(args.get(0).toString().indexOf(args.get(1).toString()) + 1);
		case "UPPER":
		case "LOWER":
			need(1);
			if (args.get(0) == null)
				return null;
			return fn.equals("UPPER") ? args.get(0).toString().toUpperCase() : args.get(0).toString().toLowerCase();
		case "LEN":
		case "LENGTH":
			need(1);
			return args.get(0) == null ? null : Long.valueOf(args.get(0).toString().length());
		default:
			throw new ProcessingException("Evaluate", "Unknown function " + name + ".");
		}
	}

	/**
	 * Checks the written argument count, so a mismatch is reported before any argument is read by
	 * position.
	 */
	private void need(int count) throws ProcessingException {
		if (arguments.size() != count)
			throw new ProcessingException("Evaluate", name + " takes " + count + " argument(s).");
	}

	@Override
	public String toSql() {
		StringBuilder sb = new StringBuilder(name).append('(');
		// The option goes before the arguments, giving COUNT(DISTINCT x).
		if (!options.isEmpty())
			sb.append(options).append(' ');
		for (int i = 0; i < arguments.size(); i++)
			sb.append(i > 0 ? ", " : "").append(arguments.get(i).toSql());
		return sb.append(')').toString();
	}
}
