package QuaraTor;

/** Supplies a connection property table: rows of PropertyDefinitions.FIELDS strings, one after another. */
interface ConnectionPropertyProvider {
  String[] getConnectionProperties();
}
