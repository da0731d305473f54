/*
 * Callback interface for per-row data events, table begin and end markers, a finish signal, and
 * connection notices.
 */
package QuaraTor;

interface EventSink {
	void onInsert(DataEvent event);

	void onUpdate(DataEvent event);

	void onDelete(DataEvent event);

	void onUpsert(DataEvent event);

	void onSkip(DataEvent event);

	void onError(DataEvent event);

	void beginTable(String table);

	void finish();

	void onWarning(DataEvent event);

	void endTable(String table);

	void onLog(DataEvent event);

	void onConnected(ComponentSession sender, String socketString);
}
