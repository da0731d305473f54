/*
 * Handles transaction verbs for batched writes, keeping the active batch as a BatchFile stored
 * under the "CurrentBatchFile" property. execute reads the Verb and AutoCommit inputs.
 * GETAUTOCOMMIT reports the flag, and BEGIN or SETAUTOCOMMIT with false store a fresh batch.
 * COMMIT releases the batch's CsvWriter, and ROLLBACK deletes or truncates what the batch wrote.
 * Every COMMIT and acted-on ROLLBACK ends by storing a new batch through startBatch, so a batch
 * record exists again afterwards.
 */
package QuaraTor;

import java.io.IOException;
import java.io.RandomAccessFile;

public class BatchTransactionHandler extends OperationBase implements
		Operation {
	/**
	 * Returns null when no batch has been stored yet, which callers treat as auto-commit on.
	 */
	public static BatchFile getCurrentBatch(ExecutionContext context)
			throws ProcessingException {
		BatchFile currentBatch = null;

		PropertyBag properties = context.getProperties();

		if (properties.get("CurrentBatchFile") != null) {
			currentBatch = (BatchFile) PropertyParser
					.getValue(properties,
							"CurrentBatchFile");
		}

		return currentBatch;
	}

	@Override
	public void execute(OperationInput inputValues) throws ProcessingException {
		initialize(inputValues);
		BatchFileManager batchFileManager = new BatchFileManager(this.connection, SettingsReader
				.defaultIfEmpty(this.settings.get("InsertMode"), "SingleFile"),
				this.context);

		String verb = inputValues.get("Verb");
		boolean autoCommit = SettingsReader.toBoolean(inputValues
				.get("AutoCommit"), true);

		if (SettingsReader.equalsIgnoreCase(verb, "GETAUTOCOMMIT")) {
			// With no stored batch this reports "true". Otherwise it reports the batch's own flag.
			inputValues.set("AutoCommit", String.valueOf(getCurrentBatch(this.context) == null || getCurrentBatch(this.context).autoCommit));
			inputValues.pushOutput();
		}

		// SETAUTOCOMMIT with true matches nothing here or below, so it leaves the current batch
		// unchanged.
		if ((SettingsReader.equalsIgnoreCase(verb, "BEGIN"))
				|| ((SettingsReader.equalsIgnoreCase(verb,
						"SETAUTOCOMMIT")) && (!autoCommit)))
		{
			startBatch(inputValues, autoCommit);
			return;
		}

		BatchFile currentBatch = getCurrentBatch(this.context);

		if ((SettingsReader.equalsIgnoreCase(verb, "COMMIT"))
				|| (SettingsReader.equalsIgnoreCase(verb,
						"INTERNAL_COMMIT")))
		{
			if (currentBatch != null) {
				// Both commit verbs count the commit, but only COMMIT releases the writer and
				// replaces the batch. With no current batch neither verb does anything.
				currentBatch.commitCount += 1;

				if (SettingsReader.equalsIgnoreCase(verb, "COMMIT"))
					try {
						currentBatch.handler
								.release(inputValues);
					} finally {
						// Runs in finally so a new batch replaces the old one even when release
						// throws.
						startBatch(inputValues, autoCommit);
					}
			}
		} else if ((SettingsReader.equalsIgnoreCase(verb, "ROLLBACK"))
				&& (currentBatch != null)
				&& (!SettingsReader.isEmpty(currentBatch.batchName)))
		{
			try {
				// In FilePerBatch mode the manager deletes the batch's named file. Other modes
				// truncate through rollbackBatch.
				if (SettingsReader.equalsIgnoreCase(
						currentBatch.mode, "FilePerBatch")) {
					batchFileManager
							.setBatchName(currentBatch.batchName);
					batchFileManager.delete();
				} else {
					rollbackBatch(inputValues,
							currentBatch);
				}
			} catch (Exception e) {
				throw ErrorFactory
						.wrap(e, MessageFormatter
								.format("Couldn't rollback the transaction, error: ",
										SettingsReader
												.getErrorMessage(e)));
			} finally {
				startBatch(inputValues, autoCommit);
			}
		}
	}

	/**
	 * Stores into the property bag derived from inputValues, not the one getCurrentBatch reads
	 * from the context. fileSize starts at -1, so rollbackBatch leaves the file untouched unless
	 * the size is set later.
	 */
	private static void startBatch(OperationInput inputValues,
			boolean autoCommit) throws ProcessingException {
		PropertyBag properties = PropertyParser.getProperties(inputValues);
		BatchFile batchFile = new BatchFile();
		batchFile.id = UniqueId.create();
		batchFile.commitCount = 0;
		batchFile.batchName = "";
		batchFile.handler = new CsvWriter();
		batchFile.fileSize = -1L;
		batchFile.autoCommit = autoCommit;

		PropertyParser.setValue(properties, "CurrentBatchFile",
				batchFile);
	}

	/**
	 * Releases the writer before touching the file. Then a positive fileSize such as 2048 cuts the
	 * file back to 2048 bytes, 0 deletes it, and a negative value changes nothing.
	 */
	private void rollbackBatch(OperationInput inputValues,
			BatchFile currentBatch) throws IOException, ProcessingException {
		currentBatch.handler.release(inputValues);

		if (SettingsReader.isEmpty(currentBatch.filePath)) {
			return;
		}

		// Truncate the file back to its size before the batch, or delete it if it was new.
		if (currentBatch.fileSize > 0L) {
			RandomAccessFile f = new RandomAccessFile(
					currentBatch.filePath, "rw");
			try {
				f.setLength(currentBatch.fileSize);
			} finally {
				f.close();
			}
		} else if (currentBatch.fileSize == 0L)
			SettingsReader.deleteFile(currentBatch.filePath);
	}

	@Override
	public String getName() {
		return null;
	}

	public static class BatchFile {
		public UniqueId id;
		public int commitCount;
		public String batchName;
		public CsvWriter handler = null;
		/**
		 * -1 from startBatch means no file change on rollback, 0 means delete, and a positive
		 * value is the length to truncate to.
		 */
		public long fileSize;
		public String filePath;
		public String mode;
		public boolean autoCommit;
	}
}
