package QuaraTor;

/**
 * Receives per-row outcomes, table begin and end, log and warning events, connection and finish.
 */
interface EventSink {
	void onInsert(DataEvent events);

	void onUpdate(DataEvent events);

	void onDelete(DataEvent events);

	void onUpsert(DataEvent events);

	void onSkip(DataEvent events);

	void onError(DataEvent events);

	void beginTable(String table);

	void finish();

	void onWarning(DataEvent events);

	void endTable(String table);

	void onLog(DataEvent events);

	void onConnected(ComponentSession sender, String socketString);
}
