/*
 * Checks that OracleOciDriverInfo reports its driver class name and ? as the parameter marker, and
 * that newInstance returns a new object of the same class.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class OracleOciDriverInfoTest {
  @Test
  void describesTheDriverAndMakesNewOnes() {
    OracleOciDriverInfo info = new OracleOciDriverInfo();
    assertEquals("cdata.jdbc.oracleoci.OracleOciDriver", info.getDriverClassName());
    assertEquals("?", info.getParameterMarker());
    DriverDescriptor other = info.newInstance();
    assertNotSame(info, other);
    assertInstanceOf(OracleOciDriverInfo.class, other);
  }
}
