package QuaraTor;

/** Converts a value to the type of a column. */
interface ValueConverter {
  Object convert(Object value, ConversionContext context) throws Exception;
}
