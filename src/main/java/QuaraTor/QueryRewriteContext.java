package QuaraTor;

/** The selects a rewriter works over, and how a select is picked by position. */
public class QueryRewriteContext {
	public QueryRewriteContext() {
	}

	/**
	 * The nested select at position: the subquery of the position-th subquery column (from 0) of
	 * the select list. A negative position, or one with no subquery there, gives the select itself.
	 */
	public static SelectStatement adjustSelect(SelectStatement select, int position) {
		if (select == null || position < 0)
			return select;
		int index = 0;
		for (SqlColumn column : select.getSelectColumns()) {
			if (column.getSelect() != null && index++ == position)
				return column.getSelect();
		}
		return select;
	}
}
