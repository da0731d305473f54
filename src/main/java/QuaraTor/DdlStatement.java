package QuaraTor;

import java.util.ArrayList;
import java.util.List;

/** CREATE TABLE t (definitions), ALTER TABLE t ADD definitions, or DROP TABLE t. */
public class DdlStatement extends SqlStatement {
	protected List<ColumnDefinition> definitions = new ArrayList<ColumnDefinition>();

	public DdlStatement(StatementType type) {
		super(type);
	}

	/** The column definitions (empty for DROP). */
	public List<ColumnDefinition> getDefinitions() {
		return definitions;
	}

	@Override
	public String toSql() {
		StringBuilder sb = new StringBuilder(type.name()).append(" TABLE ").append(table.toSql());
		for (int i = 0; i < definitions.size(); i++)
			sb.append(i > 0 ? ", " : type == StatementType.CREATE ? " (" : " ADD ").append(definitions.get(i).toSql());
		return sb.append(type == StatementType.CREATE ? ")" : "").toString();
	}
}
