package QuaraTor;

/** Resolves the op names that scripts push and call to the operations that do the work. */
public class OperationRegistry {
  public static Operation create(String name) throws ProcessingException {
    switch (SettingsReader.ifEmpty(name, "").toLowerCase()) {
      case "csvprovidercsvoptionswrapper":
        return context -> {
          String operation = context.getInput().get("operation");
          if ("Get".equalsIgnoreCase(operation)) {
            new CsvPagedQuery().execute(context);
          } else {
            throw new ProcessingException("NotSupported", "The operation '" + operation + "' is not supported.");
          }
        };
      case "rssbus.csvv3ops.csvread":
        return new CsvReadOperation();
      case "csvprovidersystables":
      case "csvprovidersystablecolumns":
      case "corelistindexes":
      case "csvprovidertestconnection":
      case "csvprovidercreatetable":
      case "csvprovideraltertable":
      case "csvproviderdroptable":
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
