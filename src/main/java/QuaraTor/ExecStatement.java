package QuaraTor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** EXEC name @a = x, ... / EXECUTE name a = x / CALL name(x, ...) / {call name(?, ?)}. */
public class ExecStatement extends SqlStatement {
	protected String procedureName;
	protected Map<String, SqlExpression> namedInputs = new LinkedHashMap<String, SqlExpression>();
	protected List<SqlExpression> positionalInputs = new ArrayList<SqlExpression>();

	public ExecStatement() {
		super(StatementType.EXEC);
	}

	public String getProcedureName() {
		return procedureName;
	}

	/** Inputs given by name (without @), in written order. */
	public Map<String, SqlExpression> getNamedInputs() {
		return namedInputs;
	}

	/** Inputs given by position. */
	public List<SqlExpression> getPositionalInputs() {
		return positionalInputs;
	}

	@Override
	public String toSql() {
		StringBuilder sb = new StringBuilder("EXEC ").append(SqlParser.quote(procedureName));
		String sep = " ";
		for (SqlExpression e : positionalInputs) {
			sb.append(sep).append(e.toSql());
			sep = ", ";
		}
		for (Map.Entry<String, SqlExpression> e : namedInputs.entrySet()) {
			sb.append(sep).append('@').append(e.getKey()).append(" = ").append(e.getValue().toSql());
			sep = ", ";
		}
		return sb.toString();
	}
}
