/*
 * Checks how INSERT, UPDATE and DELETE rewrite a CSV file by comparing the file's exact text with
 * PEOPLE after each statement. Each test writes PEOPLE to a fresh temporary folder and opens its
 * own connection, with properties such as UseRowNumbers or IncludeColumnHeaders added after the
 * folder path. UPDATE and DELETE need UseRowNumbers, because without it the table has no primary
 * key to locate rows by.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CsvWriterTest {
  /**
   * CRLF line ends, one field with doubled quotes, one field with an embedded LF, and no line
   * break after the last row, so an append must first add one.
   */
  static final String PEOPLE = "Name,Age,Joined\r\n\"Alice \"\"A\"\"\",30,2023-01-15\r\nBob,25,2022-06-01\r\n"
      + "\"Carol\nMulti\",41,2021-11-30\r\nDan,35,2020-03-12\r\nEve,28,2019-07-04";

  @TempDir
  Path dir;

  @BeforeEach
  void people() throws Exception {
    Files.write(dir.resolve("people.csv"), PEOPLE.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * properties is appended right after the folder, so when it is not empty it must start with a
   * semicolon.
   */
  Statement statement(String properties) throws SQLException {
    return DriverManager.getConnection("jdbc:csv:URI=" + dir + properties).createStatement();
  }

  String file(String name) throws Exception {
    return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
  }

  @Test
  void insertAppendsTheRowWithItsDateInDateStringFormatAndItReadsBackAsADate() throws Exception {
    Statement st = statement("");
    assertEquals(1, st.executeUpdate("INSERT INTO people (Name, Age, Joined) VALUES ('Ann', 31, '2024-02-03')"));
    // The appended row follows a CRLF that now ends Eve's line, and its date is written as
    // 02/03/2024 while the existing rows keep ISO dates; the query still compares it as a date,
    // and DESC order puts it first.
    assertEquals(PEOPLE + "\r\nAnn,31,02/03/2024\r\n", file("people.csv"));
    ResultSet rs = st.executeQuery("SELECT Name, Joined FROM people WHERE Joined > '2020-01-01' ORDER BY Joined DESC");
    assertTrue(rs.next());
    assertEquals("Ann", rs.getString("Name"));
    assertEquals(java.sql.Date.valueOf("2024-02-03"), rs.getDate("Joined"));
  }

  @Test
  void updateAndDeleteByRowNumberChangeOnlyThatRow() throws Exception {
    Statement st = statement(";UseRowNumbers=True");
    // RowNumber counts data rows from 1, so 2 is Bob and 3 is the multi-line Carol row; deleting
    // it removes both of its physical lines while every other row keeps its bytes.
    assertEquals(1, st.executeUpdate("UPDATE people SET Age = 40 WHERE RowNumber = 2"));
    assertEquals(1, st.executeUpdate("DELETE FROM people WHERE RowNumber = 3"));
    assertEquals(PEOPLE.replace("Bob,25", "Bob,40").replace("\"Carol\nMulti\",41,2021-11-30\r\n", ""), file("people.csv"));
  }

  @Test
  void updateWithoutRowNumbersHasNoPrimaryKey() throws Exception {
    SQLException e = assertThrows(SQLException.class, () -> statement("").executeUpdate("UPDATE people SET Age = 40 WHERE Name = 'Bob'"));
    assertTrue(e.getMessage().contains("Could not find a Primary Key in table `people`."), e.getMessage());
    assertEquals(PEOPLE, file("people.csv"));
  }

  @Test
  void boundParametersAndColumnExpressionsReachTheKeyQuery() throws Exception {
    Connection conn = DriverManager.getConnection("jdbc:csv:URI=" + dir + ";UseRowNumbers=True");
    // Age + ? is evaluated per row, so Dan's 35 plus 2 gives 37, and the new name contains a
    // comma, so it is written quoted.
    PreparedStatement ps = conn.prepareStatement("UPDATE people SET Age = Age + ?, Name = ? WHERE Name = ?");
    ps.setInt(1, 2);
    ps.setString(2, "Dan, Jr.");
    ps.setString(3, "Dan");
    assertEquals(1, ps.executeUpdate());
    assertTrue(file("people.csv").contains("\r\n\"Dan, Jr.\",37,2020-03-12\r\n"));
  }

  @Test
  void aWhereThatMatchesNothingChangesNothing() throws Exception {
    Statement st = statement(";UseRowNumbers=True");
    // RowNumber 9 is past the five rows, so nothing is deleted.
    assertEquals(0, st.executeUpdate("DELETE FROM people WHERE RowNumber = 9"));
    assertEquals(0, st.executeUpdate("UPDATE people SET Age = 1 WHERE Name = 'Nobody'"));
    assertEquals(PEOPLE, file("people.csv"));
  }

  @Test
  void insertIntoAMissingColumnFailsAndWritesNothing() throws Exception {
    // The error names the missing column, and no partial row is written.
    SQLException e = assertThrows(SQLException.class, () -> statement("").executeUpdate("INSERT INTO people (Nope) VALUES (1)"));
    assertTrue(e.getMessage().contains("Nope"), e.getMessage());
    assertEquals(PEOPLE, file("people.csv"));
  }

  @Test
  void insertIntoANewTableMakesTheFileWithAHeader() throws Exception {
    Statement st = statement(";UseRowNumbers=True");
    // The first INSERT creates fresh.csv with its column list as the header; the second lists the
    // columns in another order, and its values are placed by name.
    st.executeUpdate("INSERT INTO fresh (X, Y) VALUES ('q', 1)");
    st.executeUpdate("INSERT INTO fresh (Y, X) VALUES (2, 'r')");
    assertEquals("X,Y\r\nq,1\r\nr,2\r\n", file("fresh.csv"));
    assertFalse(Files.exists(dir.resolve("people_target.csv")));
  }

  @Test
  void withoutColumnHeadersTheFirstRowIsDataForReadAndInsert() throws Exception {
    Files.writeString(dir.resolve("nh.csv"), "x,y\n1,2\n");
    // IncludeColumnHeaders=false names the columns Col1, Col2 and so on, so the line x,y is read
    // as the first row, and the insert keeps the file's LF line ends.
    Statement st = statement(";IncludeColumnHeaders=false");
    ResultSet rs = st.executeQuery("SELECT * FROM nh");
    assertEquals("Col1", rs.getMetaData().getColumnName(1));
    assertTrue(rs.next());
    assertEquals("x", rs.getString(1));
    assertEquals(1, st.executeUpdate("INSERT INTO nh (Col1, Col2) VALUES ('3', '4')"));
    assertEquals("x,y\n1,2\n3,4\n", file("nh.csv"));
  }
}
