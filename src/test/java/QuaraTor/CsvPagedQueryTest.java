/*
 * Runs SELECT queries through the CSV driver against files in a temporary directory. Each test
 * starts from a five-row people.csv and a one-row orders.txt. The tests check the column types
 * read from scanned values, WHERE, ORDER BY, LIMIT and OFFSET, aggregates, parameters, subqueries,
 * paging settings and error codes. The last test writes more files to check quoting, type
 * detection limits and date formats.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdata.jdbc.csv.IDriverSQLException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CsvPagedQueryTest {
  @TempDir
  Path dir;

  @BeforeEach
  void files() throws Exception {
    // Name holds text, Age integers and Joined ISO dates; orders.txt shows that a .txt file is
    // read as a table too.
    Files.writeString(dir.resolve("people.csv"), "Name,Age,Joined\nAnna,34,2020-01-15\nBen,28,2019-06-01\n"
        + "Carl,45,2018-03-20\nDina,31,2021-11-05\nErik,52,2017-08-30\n");
    Files.writeString(dir.resolve("orders.txt"), "Id,Item\n1,Book\n");
  }

  private Connection connect(String extra) throws SQLException {
    return DriverManager.getConnection("jdbc:csv:URI=" + dir + extra);
  }

  private static List<String> column(ResultSet rs, int index) throws SQLException {
    List<String> values = new ArrayList<String>();
    while (rs.next()) {
      values.add(rs.getString(index));
    }
    return values;
  }

  @Test
  void selectAllGivesTheRowsWithScannedTypes() throws Exception {
    ResultSet rs = connect("").createStatement().executeQuery("SELECT * FROM people");
    ResultSetMetaData md = rs.getMetaData();
    assertEquals(3, md.getColumnCount());
    assertEquals("Name", md.getColumnName(1));
    assertEquals(Types.INTEGER, md.getColumnType(2));
    assertEquals(Types.DATE, md.getColumnType(3));
    assertTrue(rs.next());
    assertEquals(34, rs.getInt("Age"));
    assertEquals(java.sql.Date.valueOf("2020-01-15"), rs.getDate(3));
    int rows = 1;
    while (rs.next()) {
      rows++;
    }
    assertEquals(5, rows);
  }

  @Test
  void indexOfWhereLimitAndOffset() throws Exception {
    // WHERE Age > 30 keeps Anna 34, Carl 45, Dina 31 and Erik 52 in file order. OFFSET 1 drops
    // Anna and LIMIT 2 keeps Carl and Dina. INDEXOF is zero-based: 'Carl' has no 'n' and gives -1,
    // and 'Dina' has it at 2.
    ResultSet rs = connect("").createStatement()
        .executeQuery("SELECT Name, INDEXOF(Name, 'n') FROM people WHERE Age > 30 LIMIT 2 OFFSET 1");
    assertTrue(rs.next());
    assertEquals("Carl", rs.getString(1));
    assertEquals(-1, rs.getInt(2));
    assertTrue(rs.next());
    assertEquals("Dina", rs.getString(1));
    assertEquals(2, rs.getInt(2));
    assertFalse(rs.next());
  }

  @Test
  void pagedReadsReturnEveryRowInFileOrder() throws Exception {
    List<String> expected = List.of("Anna", "Ben", "Carl", "Dina", "Erik");
    // Page size 2 splits the five rows into pages of 2, 2 and 1; Pagesize alone, without
    // EnablePaging, must give the same rows; page size 5 holds every row exactly.
    for (String paging : new String[] {";EnablePaging=true;Pagesize=2", ";Pagesize=2", ";EnablePaging=true;Pagesize=5"}) {
      assertEquals(expected, column(connect(paging).createStatement().executeQuery("SELECT * FROM people"), 1), paging);
    }
  }

  @Test
  void pagedReadsGiveTheColumnsThatTheSelectListDoesNotName() throws Exception {
    // WHERE and ORDER BY use Age, which is not selected. Ben, 28, is filtered out, and the rest
    // sort 52, 45, 34, 31.
    ResultSet rs = connect(";EnablePaging=true;Pagesize=2").createStatement()
        .executeQuery("SELECT Name FROM people WHERE Age > 30 ORDER BY Age DESC");
    assertEquals(List.of("Erik", "Carl", "Anna", "Dina"), column(rs, 1));
  }

  @Test
  void limitAndOffsetApplyAfterOrderByAndAggregates() throws Exception {
    Connection conn = connect("");
    // LIMIT comes after sorting, giving the two oldest rather than the first two rows.
    assertEquals(List.of("Erik", "Carl"), column(conn.createStatement().executeQuery("SELECT Name FROM people ORDER BY Age DESC LIMIT 2"), 1));
    // OFFSET with no LIMIT skips Anna, Ben and Carl and returns the rest.
    assertEquals(List.of("Dina", "Erik"), column(conn.createStatement().executeQuery("SELECT Name FROM people OFFSET 3"), 1));
    // LIMIT 1 applies to the single aggregate row, so the count of 5 survives.
    assertEquals(List.of("5"), column(conn.createStatement().executeQuery("SELECT COUNT(*) FROM people LIMIT 1"), 1));
  }

  @Test
  void missingTablesAndBadSqlFailWithDriverDetails() throws Exception {
    Connection conn = connect("");
    // Each failure carries its own code: TableNotFound for a missing file and Parse for bad
    // syntax.
    SQLException missing = assertThrows(SQLException.class, () -> conn.createStatement().executeQuery("SELECT * FROM nothere"));
    assertEquals("TableNotFound", ((IDriverSQLException) missing).findErrorProperty("code"));
    SQLException bad = assertThrows(SQLException.class, () -> conn.createStatement().executeQuery("SELEC * FROM people"));
    assertEquals("Parse", ((IDriverSQLException) bad).findErrorProperty("code"));
    SQLException column = assertThrows(SQLException.class, () -> conn.createStatement().executeQuery("SELECT Height FROM people"));
    // An unknown column fails with a message that names it.
    assertTrue(column.getMessage().contains("Height"));
  }

  @Test
  void orderByParametersAndOtherExtensions() throws Exception {
    Connection conn = connect("");
    assertEquals(List.of("Erik", "Carl"), column(conn.createStatement()
        .executeQuery("SELECT Name FROM people WHERE Age >= 45 OR Name = 'Nobody' ORDER BY Age DESC"), 1));
    // Joined before 2019-01-01 matches Carl (2018) and Erik (2017), and Age <> 45 then drops Carl.
    PreparedStatement ps = conn.prepareStatement("SELECT Name FROM people WHERE Joined < ? AND Age <> ?");
    ps.setDate(1, java.sql.Date.valueOf("2019-01-01"));
    ps.setInt(2, 45);
    assertEquals(List.of("Erik"), column(ps.executeQuery(), 1));
    assertEquals(List.of("Book"), column(conn.createStatement().executeQuery("SELECT Item FROM orders"), 1));
    // The scalar subquery gives the table's highest age, 52, on each row.
    ResultSet rs = conn.createStatement().executeQuery("SELECT Name, (SELECT MAX(Age) FROM people) AS Oldest FROM people LIMIT 1");
    assertTrue(rs.next());
    assertEquals(52, rs.getInt("Oldest"));
  }

  @Test
  void rowScanTypesQuotedFieldsAndValuesPastTheScan() throws Exception {
    // Row one uses a space between date and time and row two uses T, yet T is still read as a
    // timestamp. B mixes true and FALSE and is read as boolean. S holds a quoted comma and doubled
    // quotes. E is empty on every row and falls to VARCHAR.
    Files.writeString(dir.resolve("mixed.csv"), "I,D,T,B,S,E\r\n1,1.5,2020-01-01 10:00:00,true,\"a, \"\"b\"\"\",\r\n"
        + "2,2,2020-01-02T11:30:00,FALSE,x,\r\n");
    ResultSet rs = connect("").createStatement().executeQuery("SELECT * FROM mixed");
    ResultSetMetaData md = rs.getMetaData();
    int[] types = {Types.INTEGER, Types.DOUBLE, Types.TIMESTAMP, Types.BOOLEAN, Types.VARCHAR, Types.VARCHAR};
    for (int i = 0; i < types.length; i++) {
      assertEquals(types[i], md.getColumnType(i + 1), md.getColumnName(i + 1));
    }
    assertTrue(rs.next());
    assertEquals("a, \"b\"", rs.getString("S"));
    assertTrue(rs.getBoolean("B"));
    Files.writeString(dir.resolve("late.csv"), "N\n1\n2\nabc\n");
    SQLException e = assertThrows(SQLException.class,
        () -> connect(";RowScanDepth=2").createStatement().executeQuery("SELECT * FROM late"));
    assertEquals("NumericValueCast", ((IDriverSQLException) e).findErrorProperty("code"));
    Files.writeString(dir.resolve("dates.csv"), "Us,Own,Mixed\n05/06/2023,2023/05/06,05/06/2023\n12/31/2021,2021/12/31,soon\n");
    // Us is read as month/day/year and Own uses the configured yyyy/MM/dd, so both give
    // 2023-05-06. Mixed has "soon" in its second row, so it stays VARCHAR.
    rs = connect(";DateStringFormat=yyyy/MM/dd").createStatement().executeQuery("SELECT * FROM dates");
    md = rs.getMetaData();
    assertEquals(List.of(Types.DATE, Types.DATE, Types.VARCHAR), List.of(md.getColumnType(1), md.getColumnType(2), md.getColumnType(3)));
    assertTrue(rs.next());
    assertEquals(java.sql.Date.valueOf("2023-05-06"), rs.getDate(1));
    assertEquals(java.sql.Date.valueOf("2023-05-06"), rs.getDate(2));
    // With TypeDetectionScheme=None, even the all-integer Age column comes back as VARCHAR.
    assertEquals(Types.VARCHAR, connect(";TypeDetectionScheme=None").createStatement()
        .executeQuery("SELECT * FROM people").getMetaData().getColumnType(2));
  }
}
