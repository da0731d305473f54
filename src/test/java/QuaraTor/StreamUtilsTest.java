/*
 * End-to-end tests that go through JDBC against a temporary folder of CSV files. They cover the
 * built-in procedures ListFiles, CopyFile, MoveFile and CreateSchema, metadata cache clearing, the
 * licence procedures and input checking, plus direct calls to StreamUtils helpers. Each test gets
 * fresh files, a fresh connection and a fresh statement from the setup method.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StreamUtilsTest {
  /**
   * JUnit supplies a new empty folder for each test.
   */
  @TempDir
  Path dir;
  Connection conn;
  Statement st;

  @BeforeEach
  void files() throws Exception {
    // Two CSV files at the top level, one non-CSV file and one CSV file in a subfolder, so that
    // masks and paths can be told apart.
    Files.writeString(dir.resolve("people.csv"), "Name,Age\nAnn,30\n");
    Files.writeString(dir.resolve("orders.csv"), "Id,Item\n1,Pen\n");
    Files.writeString(dir.resolve("notes.txt"), "hello\n");
    Files.createDirectory(dir.resolve("sub"));
    Files.writeString(dir.resolve("sub/extra.csv"), "A\n1\n");
    // The connection URI names the temp folder, and relative file names in procedure inputs
    // resolve against it.
    conn = DriverManager.getConnection("jdbc:csv:URI=" + dir);
    st = conn.createStatement();
  }

  /**
   * Reads from the cursor's current position to the end, so rows already consumed by next() are
   * not included.
   */
  private static List<String> column(ResultSet rs, String name) throws SQLException {
    List<String> values = new ArrayList<String>();
    while (rs.next()) {
      values.add(rs.getString(name));
    }
    return values;
  }

  @Test
  void listFilesByMaskAndPath() throws Exception {
    // Named inputs also work without "@". The test expects orders.csv first and then only
    // people.csv: notes.txt does not match the mask, and sub/extra.csv is not listed.
    ResultSet rs = st.executeQuery("EXEC ListFiles Mask = '*.csv'");
    assertTrue(rs.next());
    assertEquals("orders.csv", rs.getString("FileName"));
    assertEquals("orders", rs.getString("TableName"));
    // The test accepts -1 for CreatedAt but needs a positive LastModified.
    assertTrue(rs.getLong("LastModified") > 0 && rs.getLong("CreatedAt") >= -1);
    assertEquals(dir.resolve("orders.csv").toString(), rs.getString("URI"));
    assertEquals(List.of("people.csv"), column(rs, "FileName"));
    PreparedStatement call = conn.prepareStatement("{call ListFiles(?, ?)}");
    // The upper-case mask still matches extra.csv. The second positional input is a folder
    // relative to the connection folder.
    call.setString(1, "*.CSV");
    call.setString(2, "sub");
    assertEquals(List.of("extra.csv"), column(call.executeQuery(), "FileName"));
  }

  @Test
  void copyAndMoveFiles() throws Exception {
    // Fills 300000 bytes with the value i * 7 cut to a byte, then compares the copy byte for byte.
    byte[] bytes = new byte[300000];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte) (i * 7);
    }
    Files.write(dir.resolve("big.bin"), bytes);
    ResultSet rs = st.executeQuery("EXEC CopyFile @SourcePath = 'big.bin', @DestinationPath = 'copy.bin'");
    assertTrue(rs.next() && rs.getBoolean("Success"));
    assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("copy.bin")));
    // MoveFile removes the source and writes the destination inside the subfolder.
    st.executeQuery("EXEC MoveFile SourcePath = 'copy.bin', DestinationPath = 'sub/moved.bin'");
    assertFalse(Files.exists(dir.resolve("copy.bin")));
    assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("sub/moved.bin")));
    // A missing source file surfaces to the JDBC caller as an SQLException.
    assertThrows(SQLException.class, () -> st.executeQuery("EXEC CopyFile SourcePath = 'none.bin', DestinationPath = 'x.bin'"));
  }

  @Test
  void createSchemaWritesOrReturnsTheScript() throws Exception {
    // With FileName given, the script is written into the folder and Result reads "Success". Read
    // back, Age is typed INTEGER from the value 30.
    ResultSet rs = st.executeQuery("EXEC CreateSchema TableName = 'people', FileName = 'people.rsd'");
    assertTrue(rs.next());
    assertEquals("Success", rs.getString("Result"));
    ScriptElement script = ScriptElement.parse(Files.readString(dir.resolve("people.rsd")));
    core.ColumnInfo[] columns = ScriptContext.infoColumns(script);
    assertEquals("Age", columns[1].getName());
    assertEquals(java.sql.Types.INTEGER, columns[1].getDataType());
    // Without FileName, nothing is named to write to, and the script text comes back in the
    // FileData column.
    rs = st.executeQuery("EXEC CreateSchema TableName = 'people'");
    assertTrue(rs.next());
    assertTrue(rs.getString("FileData").contains("<attr name=\"Name\" xs:type=\"string\""));
  }

  @Test
  void clearMetadataCacheShowsAColumnAddedByHand() throws Exception {
    // Column metadata is cached. After City is added on disk the count stays 2 until
    // SYS_CLEARMETADATACACHE runs, and then all three columns appear in file order.
    assertEquals(2, column(conn.getMetaData().getColumns(null, null, "people", null), "COLUMN_NAME").size());
    Files.writeString(dir.resolve("people.csv"), "Name,Age,City\nAnn,30,Oslo\n");
    assertEquals(2, column(conn.getMetaData().getColumns(null, null, "people", null), "COLUMN_NAME").size());
    st.execute("EXEC SYS_CLEARMETADATACACHE");
    assertEquals(List.of("Name", "Age", "City"), column(conn.getMetaData().getColumns(null, null, "people", null), "COLUMN_NAME"));
  }

  @Test
  void licenceProceduresAreRefused() throws Exception {
    // Both licence procedures fail with a "licence was refused" message, and no file is created at
    // FileLocation.
    SQLException e = assertThrows(SQLException.class,
        () -> st.execute("EXEC SYS_INSTALLTRIALLICENSE Name = 'Ann', Email = 'ann@example.com', FileLocation = 'lic'"));
    assertTrue(e.getMessage().contains("licence was refused"));
    e = assertThrows(SQLException.class, () -> st.execute("EXEC SYS_ACTIVATELICENSE ProductKey = 'ABC', FileLocation = 'lic'"));
    assertTrue(e.getMessage().contains("licence was refused"));
    assertFalse(Files.exists(dir.resolve("lic")));
  }

  @Test
  void callsRefuseUnknownMissingAndSurplusInputs() {
    // A misspelled input name, a missing DestinationPath, and three positional inputs for
    // ListFiles (called with two elsewhere) each raise an SQLException.
    assertThrows(SQLException.class, () -> st.execute("EXEC ListFiles Maks = '*.csv'"));
    assertThrows(SQLException.class, () -> st.execute("EXEC CopyFile SourcePath = 'people.csv'"));
    assertThrows(SQLException.class, () -> st.execute("CALL ListFiles('a', 'b', 'c')"));
  }

  @Test
  void copyStreamReportsAnIoFailureAsCode113() {
    // A stream that fails on its first read.
    InputStream failing = new InputStream() {
      @Override
      public int read() throws IOException {
        throw new IOException("disk gone");
      }
    };
    // copyStream turns the IOException into a CodedException with code "113", whose message ends
    // with the cause's message. The sink lambda takes a buffer and a count.
    CodedException e = assertThrows(CodedException.class, () -> StreamUtils.copyStream(failing, (b, n) -> { }));
    assertEquals("113", e.getCode());
    assertTrue(e.getMessage().endsWith("disk gone"));
  }

  @Test
  void tokenizeToSkipsEmptyParts() {
    NameList names = new NameList();
    // The double dot gives an empty part, which is dropped, leaving three names.
    StreamUtils.tokenizeTo("CSV..people.Name", names);
    assertEquals(List.of("CSV", "people", "Name"), names);
  }

  @Test
  void createStateLoadsTheProperties() {
    PropertySet properties = new PropertySet();
    properties.set("Step", "2");
    // A property set as "Step" can be read from the state under "step".
    assertEquals("2", StreamUtils.createState(properties).get("step"));
  }
}
