package QuaraTor;

/** What a conversion is for: the column's name, used in error messages. */
class ConversionContext {
  final String columnName;

  ConversionContext(String columnName) {
    this.columnName = columnName;
  }
}
