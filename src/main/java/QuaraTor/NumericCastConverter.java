package QuaraTor;

import java.sql.Types;

/**
 * Converter that coerces a value to a Number of the target column type,
 * delegating to {@link NumberConverter} for the actual conversion.
 */
class NumericCastConverter implements ValueConverter {
  private NumberConverter converter = new NumberConverter();
  private int columnType;

  public NumericCastConverter(int columnType) {
    this.columnType = columnType;
  }

  @Override
  public Object convert(Object value, ConversionContext context) throws Exception {
    // Null passes through unchanged for every column type.
    if (value == null)
      return null;

    switch (columnType) {
      case Types.INTEGER:
        // Each integer or floating type passes its own zero as the second argument; DECIMAL and
        // NUMERIC pass null.
        return converter.toInt(value, 0);

      case Types.SMALLINT:
        return converter.toShort(value, (short) 0);

      case Types.TINYINT:
        return converter.toByte(value, (byte) 0);

      case Types.BIGINT:
        return converter.toLong(value, 0L);

      case Types.DECIMAL:
      case Types.NUMERIC:
        return converter.toBigDecimal(value, null);

      case Types.FLOAT:
        return converter.toFloat(value, 0.0F);

      case Types.DOUBLE:
        return converter.toDouble(value, 0.0);
        
      default:
        // Any type not listed, such as REAL or VARCHAR, throws for any non-null value.
        throw new DataException("NumericValueCast", "The column type() is not the same as the object type(" + value.getClass().getName() + ")");
    }
  }
}
