package QuaraTor;

/** The names one script keyword goes by, such as "throw" and "rsb:throw". */
public class KeywordSet {
  private final String[] names;

  public KeywordSet(String... names) {
    this.names = names;
  }

  /** The name the element is written with when it is one of this set's names, else null. */
  public String match(ScriptElement element) {
    for (String n : names) {
      if (n.equalsIgnoreCase(element.name)) {
        return n;
      }
    }
    return null;
  }
}
