/*
 * Holds a DELETE statement and writes it back as SQL, with a WHERE clause only when criteria are
 * set.
 */
package QuaraTor;

/** DELETE FROM table [WHERE]. */
public class DeleteStatement extends SqlStatement {
	public DeleteStatement() {
		super(StatementType.DELETE);
	}

	@Override
	public String toSql() {
		return "DELETE FROM " + table.toSql() + (criteria == null ? "" : " WHERE " + criteria.toSql());
	}
}
