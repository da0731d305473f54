package QuaraTor;

/**
 * Knows the URL prefixes the driver answers to and hands out their property definitions. Entry 0,
 * "jdbc", names the generic definitions; entries from 1 on would name products that put their own
 * prefix before the JDBC URL.
 */
public class ProductRegistry {
  public static final String[] productPrefixes = {"jdbc"};

  /** A new cursor over CsvConnectionPropertyList for a known prefix, else null. */
  public static PropertyDefinitions findDefinitions(String prefix) {
    for (String known : productPrefixes) {
      if (known.equals(prefix)) {
        return new PropertyDefinitions(CsvConnectionPropertyList.instance);
      }
    }
    return null;
  }
}
