package QuaraTor;

import java.util.ArrayList;
import java.util.List;

/** A parsed statement: its kind, its table and its ? parameters. */
public abstract class SqlStatement {
	protected final StatementType type;
	protected TableRef table;
	protected SqlExpression criteria;
	protected String text = "";
	protected List<SqlParameter> parameters = new ArrayList<SqlParameter>();

	protected SqlStatement(StatementType type) {
		this.type = type;
	}

	public StatementType getType() {
		return type;
	}

	/** The SQL text the statement was parsed from. */
	public String getText() {
		return text;
	}

	public TableRef getTable() {
		return table;
	}

	/** The table name without schema, or null. */
	public String getTableName() {
		return table == null ? null : table.getName();
	}

	/** The WHERE expression, or null. */
	public SqlExpression getCriteria() {
		return criteria;
	}

	/** The WHERE as a Condition, or null. */
	public Condition getCondition() {
		return criteria;
	}

	/** The columns of the statement; empty unless SELECT, INSERT or UPDATE. */
	public NodeList<ColumnNode> getColumns() {
		return new NodeList<ColumnNode>();
	}

	public int getParameterCount() {
		return parameters.size();
	}

	/** Binds the ? parameter at index (from 1) to a value. */
	public void setParameter(int index, Object value) throws ProcessingException {
		if (index < 1 || index > parameters.size())
			throw new ProcessingException("Parameter", "No parameter " + index + "; the statement has " + parameters.size() + ".");
		parameters.get(index - 1).bind(value);
	}

	/** The statement written back as SQL. */
	public abstract String toSql();

	@Override
	public String toString() {
		return toSql();
	}
}
