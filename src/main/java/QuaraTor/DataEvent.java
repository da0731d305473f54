package QuaraTor;

/**
 * What an event sink is told: the table, the row concerned (if any) and a message.
 */
class DataEvent {
	private final String table;
	private final ResultRow row;
	private final String message;

	DataEvent(String table, ResultRow row, String message) {
		this.table = table;
		this.row = row;
		this.message = message;
	}

	String getTable() {
		return table;
	}

	ResultRow getRow() {
		return row;
	}

	String getMessage() {
		return message;
	}
}
