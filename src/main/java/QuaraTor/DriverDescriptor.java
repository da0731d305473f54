package QuaraTor;

/**
 * Describes a JDBC driver that a connection can be made through.
 */
interface DriverDescriptor {
  /** The driver's class name. */
  String getDriverClassName();

  /** The marker that stands for a parameter in the driver's statements. */
  String getParameterMarker();

  /** A new, separate descriptor of the same kind. */
  DriverDescriptor newInstance();
}
