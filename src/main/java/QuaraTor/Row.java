package QuaraTor;

/** A row of named text values (names matched without regard to case), marked new or not. */
public class Row {
  private final ResultRow values;
  private boolean isNew;

  public Row() {
    this(new ResultRow());
  }

  /** A row over these values: setting a value here sets it there. */
  public Row(ResultRow values) {
    this.values = values;
  }

  public String getValue(String name) {
    return values.get(name);
  }

  public void setValue(String name, String value) {
    values.put(name, value);
  }

  public boolean isNew() {
    return isNew;
  }

  public void setNew(boolean isNew) {
    this.isNew = isNew;
  }
}
