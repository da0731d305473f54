package QuaraTor;

/** A column of a statement: a select-list item, or an INSERT/UPDATE target with its value. */
public interface ColumnNode extends ColumnRef {
	/** The display name: the alias if written, else a generated name (see SqlColumn). */
	String getAlias();

	/** The type of the assigned value; STRING unless the value is a non-null literal. */
	LiteralType getDataType();

	/** The value assigned by INSERT or UPDATE, else null. */
	SqlExpression getValueExpression();
}
