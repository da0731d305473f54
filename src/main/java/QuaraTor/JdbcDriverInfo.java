package QuaraTor;

/**
 * Base of the descriptors of drivers reached through JDBC.
 */
abstract class JdbcDriverInfo implements DriverDescriptor {
  public JdbcDriverInfo() {
  }
}
