/*
 * Checks how the CSV driver reads connection URLs and properties. Values from a Properties object
 * merge with those in the URL, and the URL wins on a clash. Property names are normalised. The
 * driver accepts its own prefixes in any case and returns null for other drivers' URLs. Unknown
 * properties fail unless the URL carries the novalidation segment. A config form loads settings
 * from a file. Property info and connection strings also come out with defaults filled in.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdata.jdbc.csv.IDriverSQLException;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CsvDriverTest {
  @TempDir
  Path dir;

  @Test
  void connectMergesPropertiesAndTheUrlWins() throws Exception {
    Properties info = new Properties();
    info.setProperty("Timeout", "10");
    // A name with an underscore and a space still resolves to RowScanDepth.
    info.setProperty("Row_Scan Depth", "7");
    Connection conn = DriverManager.getConnection("jdbc:csv:URI=" + dir + ";Timeout=30", info);
    assertFalse(conn.isClosed());
    // Reads back the merged settings through DriverUtils.
    ConnectionSettings settings = DriverUtils.getConfigurer(conn).getSettings();
    assertEquals(dir.toString(), settings.get("URI"));
    assertEquals("30", settings.get("Timeout"));
    assertEquals("7", settings.get("RowScanDepth"));
  }

  @Test
  void otherDriversUrlsAreNotAccepted() throws Exception {
    // The jdbc:cdata:csv: prefix finds the same driver as jdbc:csv:.
    Driver driver = DriverManager.getDriver("jdbc:cdata:csv:URI=" + dir);
    assertTrue(driver.acceptsURL("JDBC:CSV:URI=x"));
    assertFalse(driver.acceptsURL("jdbc:postgresql://localhost/db"));
    // A URL the driver does not handle gives null rather than an exception, as the JDBC Driver
    // contract asks.
    assertNull(driver.connect("jdbc:postgresql://localhost/db", new Properties()));
  }

  @Test
  void unknownPropertyIsRefusedUnlessNoValidation() throws Exception {
    SQLException e = assertThrows(SQLException.class,
        () -> DriverManager.getConnection("jdbc:csv:URI=" + dir + ";Colour=red"));
    // The message names the property in lower case, and the error carries the code
    // UnknownProperty.
    assertTrue(e.getMessage().contains("colour"));
    assertTrue(e instanceof IDriverSQLException);
    assertEquals("UnknownProperty", ((IDriverSQLException) e).findErrorProperty("code"));
    Properties info = new Properties();
    info.setProperty("Colour", "red");
    assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:csv:URI=" + dir, info));
    // With the novalidation segment the same unknown property is accepted and the connection
    // opens.
    assertFalse(DriverManager.getConnection("jdbc:csv:novalidation:URI=" + dir + ";Colour=red").isClosed());
  }

  @Test
  void configFormReadsTheSettingsFile() throws Exception {
    Path file = dir.resolve("settings.txt");
    java.nio.file.Files.writeString(file, "URI=" + dir + "\nTimeout=45\n");
    Connection conn = DriverManager.getConnection("jdbc:cdata:csv:config:" + file);
    ConnectionSettings settings = DriverUtils.getConfigurer(conn).getSettings();
    assertEquals("45", settings.get("Timeout"));
    // Settings loaded through the config form are marked with DriverConfigOnly set to "true".
    assertEquals("true", settings.get("DriverConfigOnly"));
  }

  @Test
  void propertyInfoListsAuthSchemeFirstWithTheCallersValue() throws Exception {
    Driver driver = DriverManager.getDriver("jdbc:csv:");
    DriverPropertyInfo[] infos = driver.getPropertyInfo("jdbc:csv:", new Properties());
    assertEquals("AuthScheme", infos[0].name);
    assertEquals("NONE", infos[0].value);
    assertTrue(Arrays.asList(infos[0].choices).contains("OAuth"));
    // AuthScheme comes first with default NONE, and the full list runs past a hundred properties.
    assertTrue(infos.length > 100);
    Properties props = new Properties();
    props.setProperty("authscheme", "OAuth");
    assertEquals("OAuth", driver.getPropertyInfo("jdbc:csv:", props)[0].value);
    // A null Properties object is allowed, and the value then comes from the URL.
    assertEquals("OAuth", driver.getPropertyInfo("jdbc:csv:AuthScheme=OAuth", null)[0].value);
    DriverPropertyInfo user = Arrays.stream(infos).filter(i -> i.name.trim().equals("User")).findFirst().get();
    // The test expects this entry's name to keep its trailing space.
    assertEquals("User ", user.name);
  }

  @Test
  void connectionStringHasTheGivenValuesAmongTheDefaults() throws Exception {
    String text = ConnectionStringBuilder.buildConnectionString("URI=/data;Timeout=30");
    List<String> pairs = Arrays.asList(text.split(";"));
    assertTrue(pairs.contains("uri=/data"));
    assertTrue(pairs.contains("timeout=30"));
    assertTrue(pairs.contains("authscheme=NONE"));
    // Keys come out lower-cased beside their defaults, and no accesskey pair with an empty value
    // may appear.
    assertFalse(pairs.contains("accesskey="));
  }

  @Test
  void badConnectionTextFailsAsDriverException() {
    SQLException e = assertThrows(SQLException.class,
        () -> DriverManager.getConnection("jdbc:csv:URI='" + dir));
    assertTrue(e instanceof IDriverSQLException);
    assertTrue(((IDriverSQLException) e).containsErrorSource("ProviderException"));
  }
}
