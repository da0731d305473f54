package QuaraTor;

import java.math.BigDecimal;
import java.sql.Types;

/** Value helpers of the write op; the setting helpers of SettingsReader apply here too. */
public class ValueUtils extends SettingsReader {
  /** s, or other when s is null or empty. */
  public static String nvl(String s, String other) {
    return ifEmpty(s, other);
  }

  /** The message of an error, or its class name when it has none. */
  public static String getMessage(Exception e) {
    return getErrorMessage(e);
  }

  /** Copies the text values of a bag into a row; overwrite false keeps values the row has. */
  public static void copyProperties(PropertyBag from, Row to, boolean overwrite) {
    for (String name : from.names()) {
      if (from.getObject(name) instanceof String && (overwrite || to.getValue(name) == null)) {
        to.setValue(name, from.get(name));
      }
    }
  }

  /**
   * Text as a value of a java.sql.Types type: dates and timestamps as DateValue, numbers as
   * BigDecimal (scale set when above 0), anything else as the text. Text that does not convert
   * stays text.
   */
  public Object convert(String value, int sqlType, int scale) {
    if (isEmpty(value)) {
      return null;
    }
    try {
      switch (sqlType) {
        case Types.DATE:
        case Types.TIMESTAMP:
          return DateValue.parse(value, false, true);
        case Types.INTEGER:
        case Types.BIGINT:
        case Types.DOUBLE:
        case Types.DECIMAL:
        case Types.NUMERIC:
          BigDecimal d = new BigDecimal(value.trim());
          return scale > 0 ? d.setScale(scale, java.math.RoundingMode.HALF_UP) : d;
        default:
          return value;
      }
    } catch (DriverException | NumberFormatException e) {
      return value;
    }
  }
}
