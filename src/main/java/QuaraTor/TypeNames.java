package QuaraTor;

import java.sql.Types;

/** The script type names of JDBC types, as info elements write them in xs:type. */
public class TypeNames {
  public static String nameOf(int type) {
    switch (type) {
      case Types.INTEGER: return "int";
      case Types.BIGINT: return "long";
      case Types.DOUBLE: return "double";
      case Types.DECIMAL: return "decimal";
      case Types.BOOLEAN:
      case Types.BIT: return "boolean";
      case Types.DATE: return "date";
      case Types.TIMESTAMP: return "datetime";
      default: return "string";
    }
  }

  /** The JDBC type of a script type name; an unknown or empty name is VARCHAR. */
  public static int typeOf(String name) {
    if (name == null) {
      return Types.VARCHAR;
    }
    switch (name.toLowerCase()) {
      case "int": case "integer": return Types.INTEGER;
      case "long": case "bigint": return Types.BIGINT;
      case "double": case "float": return Types.DOUBLE;
      case "decimal": return Types.DECIMAL;
      case "boolean": case "bool": case "bit": return Types.BOOLEAN;
      case "date": return Types.DATE;
      case "datetime": case "timestamp": return Types.TIMESTAMP;
      default: return Types.VARCHAR;
    }
  }
}
