package QuaraTor;

/**
 * Where an error comes from; its code becomes the code of the exception made from it.
 */
public enum ErrorSource {
  /** The data being read, such as a JSON document, or what an operation can do with it. */
  DATA_SOURCE("DataSource");

  private final String code;

  ErrorSource(String code) {
    this.code = code;
  }

  public String code() {
    return code;
  }
}
