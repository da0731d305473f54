package QuaraTor;

/**
 *  Provides information about the Oracle OCI JDBC driver.
 */
class OracleOciDriverInfo extends JdbcDriverInfo {
  public OracleOciDriverInfo() {
    super();
  }

  /**
   * Returns the JDBC driver class name.
   */
  @Override
  public String getDriverClassName() {
    // This class must be loadable wherever this driver info is used.
    return "cdata.jdbc.oracleoci.OracleOciDriver";
  }

  /**
   * Returns a new instance of this driver information.
   */
  @Override
  public DriverDescriptor newInstance() {
    // Each call returns a new, separate instance.
    return new OracleOciDriverInfo();  }

  @Override
  public String getParameterMarker() {
    // Statements use JDBC positional "?" markers.
    return "?";
  }
}
