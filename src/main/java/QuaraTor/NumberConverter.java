/*
 * Converts a value to each numeric type through BigDecimal: a BigDecimal is used as it is,
 * anything else is parsed from its trimmed toString. The integer methods use the exact BigDecimal
 * conversions, so a fraction or an out-of-range value becomes a DataException with code
 * "NumericValueCast". The float and double methods fail only when the result overflows to
 * infinity. A blank String skips parsing and returns the caller's fallback.
 */
package QuaraTor;

import java.math.BigDecimal;

/**
 * Converts numbers and number text to each numeric type. Text that is not a number fails; a value
 * out of the type's range fails too. The second argument is the value for blank text.
 */
class NumberConverter {
  /**
   * For example, " 12.50 " parses to 12.50, while "abc" fails here before any range check.
   */
  private BigDecimal decimal(Object value) throws DataException {
    if (value instanceof BigDecimal) {
      return (BigDecimal) value;
    }
    String text = value.toString().trim();
    try {
      return new BigDecimal(text);
    } catch (NumberFormatException e) {
      throw new DataException("NumericValueCast", "The value '" + text + "' is not a number.");
    }
  }

  /**
   * Only a String can be blank; any other type is always parsed.
   */
  private static boolean blank(Object value) {
    return value instanceof String && ((String) value).trim().isEmpty();
  }

  public Integer toInt(Object value, int blankValue) throws DataException {
    try {
      // intValueExact allows a zero fraction, so "2.0" gives 2, but "1.5" or "3000000000" fails.
      return blank(value) ? blankValue : decimal(value).intValueExact();
    } catch (ArithmeticException e) {
      throw new DataException("NumericValueCast", "The value '" + value + "' is not an integer.");
    }
  }

  public Short toShort(Object value, short blankValue) throws DataException {
    try {
      // The short range is -32768 to 32767, so "40000" fails.
      return blank(value) ? blankValue : decimal(value).shortValueExact();
    } catch (ArithmeticException e) {
      throw new DataException("NumericValueCast", "The value '" + value + "' is not a short integer.");
    }
  }

  public Byte toByte(Object value, byte blankValue) throws DataException {
    try {
      // The byte range is -128 to 127, so "200" fails.
      return blank(value) ? blankValue : decimal(value).byteValueExact();
    } catch (ArithmeticException e) {
      throw new DataException("NumericValueCast", "The value '" + value + "' is not a byte.");
    }
  }

  public Long toLong(Object value, long blankValue) throws DataException {
    try {
      return blank(value) ? blankValue : decimal(value).longValueExact();
    } catch (ArithmeticException e) {
      throw new DataException("NumericValueCast", "The value '" + value + "' is not a long integer.");
    }
  }

  public BigDecimal toBigDecimal(Object value, BigDecimal blankValue) throws DataException {
    return blank(value) ? blankValue : decimal(value);
  }

  public Float toFloat(Object value, float blankValue) throws DataException {
    if (blank(value)) {
      return blankValue;
    }
    // floatValue rounds without error, and "1e-50" becomes 0; only a value such as "1e39", above
    // the float maximum, fails.
    float result = decimal(value).floatValue();
    if (Float.isInfinite(result)) {
      throw new DataException("NumericValueCast", "The value '" + value + "' is out of the float range.");
    }
    return result;
  }

  public Double toDouble(Object value, double blankValue) throws DataException {
    if (blank(value)) {
      return blankValue;
    }
    // Only a value such as "1e309", above the double maximum, fails.
    double result = decimal(value).doubleValue();
    if (Double.isInfinite(result)) {
      throw new DataException("NumericValueCast", "The value '" + value + "' is out of the double range.");
    }
    return result;
  }
}
