/*
 * Exercises the CSV JDBC driver's catalog over a temporary folder, where the .csv files appear as
 * tables and each header row supplies the column names. Each test gets fresh files and a
 * connection whose URI is that folder. The same schema is read two ways, through the sys_ system
 * tables with SQL and through DatabaseMetaData, and the tests check that the two agree. DDL is
 * checked by reading the files back, which shows that CREATE, ALTER and DROP act on the files
 * themselves.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CsvSchemaCatalogTest {
  @TempDir
  Path dir;
  Connection conn;
  Statement st;

  @BeforeEach
  void files() throws Exception {
    // Age holds only whole numbers, so its column is reported as int and INTEGER below, while Name
    // stays string.
    Files.writeString(dir.resolve("people.csv"), "Name,Age\nAnn,30\nBob,41\n");
    Files.writeString(dir.resolve("orders.csv"), "Id,Item\n1,Pen\n");
    // The folder path is appended directly after URI=; the connection and statement are fields, so
    // every test in the class uses them.
    conn = DriverManager.getConnection("jdbc:csv:URI=" + dir);
    st = conn.createStatement();
  }

  /**
   * Reads to the end of the result set, so the cursor is left after the last row; callers that
   * need earlier rows must read them before calling this.
   */
  private static List<String> column(ResultSet rs, String name) throws SQLException {
    List<String> values = new ArrayList<String>();
    while (rs.next()) {
      values.add(rs.getString(name));
    }
    return values;
  }

  @Test
  void tablesAndColumnsFromSystemTablesAndMetadata() throws Exception {
    // Both listings are expected in name order, orders before people, although people.csv is
    // written first.
    assertEquals(List.of("orders", "people"), column(st.executeQuery("SELECT * FROM sys_tables"), "TableName"));
    DatabaseMetaData md = conn.getMetaData();
    assertEquals(List.of("orders", "people"), column(md.getTables(null, null, "%", new String[] {"TABLE"}), "TABLE_NAME"));
    ResultSet rs = st.executeQuery("SELECT * FROM sys_tablecolumns WHERE TableName = 'people'");
    assertTrue(rs.next());
    assertEquals("Name", rs.getString("ColumnName"));
    assertEquals("string", rs.getString("SystemDataType"));
    assertTrue(rs.next());
    assertEquals("int", rs.getString("SystemDataType"));
    assertFalse(rs.next());
    // getColumns takes LIKE patterns: _ matches one character, so peop_e matches people, and A%
    // picks only Age, whose ORDINAL_POSITION is 2 because positions count from 1.
    rs = md.getColumns(null, null, "peop_e", "A%");
    assertTrue(rs.next());
    assertEquals("Age", rs.getString("COLUMN_NAME"));
    assertEquals(Types.INTEGER, rs.getInt("DATA_TYPE"));
    assertEquals(2, rs.getInt("ORDINAL_POSITION"));
    assertFalse(rs.next());
  }

  @Test
  void proceduresThatAreNotHiddenWithTheirParameters() throws Exception {
    List<String> sps = column(st.executeQuery("SELECT * FROM sys_sps"), "ProcedureName");
    assertTrue(sps.contains("ListFiles") && sps.contains("CreateSchema"));
    // The two SYS_ names must be absent here and, further down, from the parameter rows of
    // ListFiles.
    assertFalse(sps.contains("SYS_CLEARMETADATACACHE") || sps.contains("SYS_ACTIVATELICENSE"));
    assertEquals(List.of("CopyFile"), column(conn.getMetaData().getProcedures(null, null, "Copy%"), "PROCEDURE_NAME"));
    ResultSet rs = st.executeQuery("SELECT * FROM sys_spparams WHERE ProcedureName = 'CopyFile'");
    assertEquals(List.of("SourcePath", "DestinationPath", "Success"), column(rs, "ColumnName"));
    // The % pattern returns every parameter of ListFiles; the first row is Mask with type
    // procedureColumnIn, and the rows left after it, read by column, include LastModified.
    rs = conn.getMetaData().getProcedureColumns(null, null, "ListFiles", "%");
    assertTrue(rs.next());
    assertEquals("Mask", rs.getString("COLUMN_NAME"));
    assertEquals(DatabaseMetaData.procedureColumnIn, rs.getInt("COLUMN_TYPE"));
    List<String> rest = column(rs, "COLUMN_NAME");
    assertTrue(rest.contains("LastModified") && !rest.contains("SYS_CLEARMETADATACACHE"));
  }

  @Test
  void connectTestsTheFolder() throws Exception {
    assertTrue(st.executeQuery("SELECT * FROM sys_connect").next());
    // For a missing folder the connection and statement still open, and the failure only appears
    // when sys_connect is queried.
    Statement missing = DriverManager.getConnection("jdbc:csv:URI=" + dir.resolve("none")).createStatement();
    SQLException e = assertThrows(SQLException.class, () -> missing.executeQuery("SELECT * FROM sys_connect"));
    assertTrue(e.getMessage().contains("does not exist"));
  }

  @Test
  void createAlterAndDropTable() throws Exception {
    st.executeUpdate("CREATE TABLE pets (Name VARCHAR(20), Legs INT)");
    // CREATE TABLE writes only the header line; trim drops the trailing line break, whose form is
    // not checked here.
    assertEquals("Name,Legs", Files.readString(dir.resolve("pets.csv")).trim());
    assertEquals(List.of("Name", "Legs"), column(conn.getMetaData().getColumns(null, null, "pets", null), "COLUMN_NAME"));
    // ALTER appends the new column at the end of the header, and getColumns sees it straight away.
    st.executeUpdate("ALTER TABLE pets ADD Born DATE");
    assertEquals("Name,Legs,Born", Files.readString(dir.resolve("pets.csv")).trim());
    assertEquals(List.of("Name", "Legs", "Born"), column(conn.getMetaData().getColumns(null, null, "pets", null), "COLUMN_NAME"));
    st.executeUpdate("DROP TABLE pets");
    assertFalse(Files.exists(dir.resolve("pets.csv")));
  }

  @Test
  void alterFillsExistingRowsWithTheDefaultAndKeepsQuotedValues() throws Exception {
    Files.writeString(dir.resolve("notes.csv"), "Text\n\"a, b\"\nc\n");
    // Rows that existed before the ALTER get the DEFAULT, written for a BIT as 1, and an empty
    // field for Tag, which has no default; the quoted field keeps its quotes, and the rewritten
    // lines end in CRLF although the file used LF.
    st.executeUpdate("ALTER TABLE notes ADD Done BIT DEFAULT 'true', Tag VARCHAR(5)");
    assertEquals("Text,Done,Tag\r\n\"a, b\",1,\r\nc,1,\r\n", Files.readString(dir.resolve("notes.csv")));
    // Column names compare without case, so adding text clashes with Text.
    assertThrows(SQLException.class, () -> st.executeUpdate("ALTER TABLE notes ADD text VARCHAR(5)"));
  }

  @Test
  void createRefusesAnExistingTableAndDropAMissingOne() throws Exception {
    // Table names compare without case too: People matches people.csv, and the failed CREATE
    // leaves that file exactly as written.
    assertThrows(SQLException.class, () -> st.executeUpdate("CREATE TABLE People (X INT)"));
    assertEquals("Name,Age\nAnn,30\nBob,41\n", Files.readString(dir.resolve("people.csv")));
    assertThrows(SQLException.class, () -> st.executeUpdate("DROP TABLE pets"));
  }

  @Test
  void primaryKeyIndexWithRowNumbers() throws Exception {
    // With UseRowNumbers the table gains a RowNumber column that is reported as a unique index;
    // the shared connection, which lacks the property, reports no index for the same table.
    Connection numbered = DriverManager.getConnection("jdbc:csv:URI=" + dir + ";UseRowNumbers=true");
    ResultSet rs = numbered.getMetaData().getIndexInfo(null, null, "people", true, false);
    assertTrue(rs.next());
    assertEquals("RowNumber", rs.getString("COLUMN_NAME"));
    assertFalse(rs.getBoolean("NON_UNIQUE"));
    assertFalse(rs.next());
    assertFalse(conn.getMetaData().getIndexInfo(null, null, "people", false, false).next());
  }
}
