package QuaraTor;

import java.util.ArrayList;
import java.util.List;

/** INSERT INTO table [(columns)] VALUES (values): one row. */
public class InsertStatement extends SqlStatement {
	protected NodeList<ColumnNode> columns = new NodeList<ColumnNode>();
	protected List<SqlExpression> values = new ArrayList<SqlExpression>();

	public InsertStatement() {
		super(StatementType.INSERT);
	}

	/** The named columns, each with its value; empty when no column list was written. */
	@Override
	public NodeList<ColumnNode> getColumns() {
		return columns;
	}

	public List<SqlExpression> getValues() {
		return values;
	}

	/** Replaces the value at index, also in its column. */
	public void setValue(int index, SqlExpression value) {
		values.set(index, value);
		if (index < columns.size())
			((SqlColumn) columns.get(index)).setValueExpression(value);
	}

	@Override
	public String toSql() {
		StringBuilder sb = new StringBuilder("INSERT INTO ").append(table.toSql());
		for (int i = 0; i < columns.size(); i++)
			sb.append(i > 0 ? ", " : " (").append(SqlParser.quote(columns.get(i).getName()));
		sb.append(columns.isEmpty() ? " VALUES (" : ") VALUES (");
		for (int i = 0; i < values.size(); i++)
			sb.append(i > 0 ? ", " : "").append(values.get(i).toSql());
		return sb.append(')').toString();
	}
}
