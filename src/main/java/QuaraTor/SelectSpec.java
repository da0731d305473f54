package QuaraTor;

/** What a read query selects. */
public interface SelectSpec {
	boolean isSelectAll();

	ColumnList getColumns();

	SqlExpression getCriteria();

	int getRowLimit();

	int getRowOffset();
}
