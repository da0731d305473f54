/*
 * Maps the op name a script pushes or calls to a new Operation on each call, matching names
 * without regard to case. Some names share one operation class, which gets the name as the caller
 * wrote it. An unknown name fails with code "UnknownOperation".
 */
package QuaraTor;

/** Resolves the op names that scripts push and call to the operations that do the work. */
public class OperationRegistry {
  public static Operation create(String name) throws ProcessingException {
    // The name is lowercased, so every case label must be written in lowercase.
    switch (SettingsReader.ifEmpty(name, "").toLowerCase()) {
      case "csvprovidercsvoptionswrapper":
        // The "operation" input is read only when the lambda runs, so an unsupported value fails
        // at execution, not here.
        return context -> {
          String operation = context.getInput().get("operation");
          if ("Get".equalsIgnoreCase(operation)) {
            new CsvPagedQuery().execute(context);
          } else if ("Add".equalsIgnoreCase(operation)) {
            // An insert while a transaction batch is open goes through the batch's writer.
            BatchTransactionHandler.BatchFile batch = BatchTransactionHandler.getCurrentBatch(context);
            // The open batch's writer is used only when the batch does not auto-commit; otherwise
            // each insert gets a new writer.
            CsvWriter writer = batch != null && !batch.autoCommit ? batch.handler : new CsvWriter();
            writer.setNamesDirty(true);
            writer.execute(context);
          } else {
            throw new ProcessingException("NotSupported", "The operation '" + operation + "' is not supported.");
          }
        };
      case "utiladocloudoauth":
        return new CloudOAuthOperation();
      case "csvprovidermerge":
      case "csvproviderdelete":
        return context -> new CsvWriter().execute(context);
      case "csvprovidersystransaction":
        return new BatchTransactionHandler();
      case "rssbus.csvv3ops.csvread":
        return new CsvReadOperation();
      case "csvprovidersystables":
      case "csvprovidersystablecolumns":
      case "corelistindexes":
      case "csvprovidertestconnection":
      case "csvprovidercreatetable":
      case "csvprovideraltertable":
      case "csvproviderdroptable":
        // The name is passed as written, not lowercased.
        return new CatalogOperation(name);
      case "utiladofilebasedoperationcaller":
        return new FileBasedOperationCaller();
      case "csvproviderlistfiles":
      case "csvproviderfileoperations":
      case "csvprovidercreateschema":
      case "coreclearmetadatacache":
        return new ProcedureOperation(name);
      case "coreinstalllicense":
        return new LicenseServer();
      default:
        throw new ProcessingException("UnknownOperation", "The operation '" + name + "' is not known.");
    }
  }
}
