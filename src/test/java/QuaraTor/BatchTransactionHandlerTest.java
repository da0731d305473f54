/*
 * Checks the CSV driver's transactions against a temporary directory. Before each test, people.csv
 * is rewritten with two rows and no final line break. Each test turns auto-commit off, runs
 * inserts, then commits or rolls back and compares the files on disk.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BatchTransactionHandlerTest {
  static final String ANN = "INSERT INTO people (Name, Age) VALUES ('Ann', 31)";
  static final String BEN = "INSERT INTO people (Name, Age) VALUES ('Ben', 32)";

  @TempDir
  Path dir;
  Path people;

  @BeforeEach
  void people() throws Exception {
    people = dir.resolve("people.csv");
    Files.write(people, "Name,Age\r\nAlice,30\r\nBob,25".getBytes(StandardCharsets.UTF_8));
  }

  String text(Path file) throws Exception {
    return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
  }

  @Test
  void rollbackRestoresTheFileAndCommitKeepsTheRow() throws Exception {
    byte[] before = Files.readAllBytes(people);
    Connection conn = DriverManager.getConnection("jdbc:csv:URI=" + dir);
    Statement st = conn.createStatement();
    conn.setAutoCommit(false);
    st.executeUpdate(ANN);
    st.executeUpdate(BEN);
    conn.rollback();
    // Rollback undoes both inserts and restores the file byte for byte.
    assertArrayEquals(before, Files.readAllBytes(people));
    st.executeUpdate(ANN);
    conn.commit();
    // This rollback comes after the commit, so Ann must stay.
    conn.rollback();
    // The appended row gets its own CRLF even though the fixture had no final line break.
    assertEquals("Name,Age\r\nAlice,30\r\nBob,25\r\nAnn,31\r\n", text(people));
  }

  @Test
  void rollbackDeletesAFileTheBatchMade() throws Exception {
    Connection conn = DriverManager.getConnection("jdbc:csv:URI=" + dir);
    conn.setAutoCommit(false);
    // Inserting into a table with no file creates fresh.csv inside the batch, so rolling back must
    // delete it.
    conn.createStatement().executeUpdate("INSERT INTO fresh (X) VALUES (1)");
    assertTrue(Files.exists(dir.resolve("fresh.csv")));
    conn.rollback();
    assertFalse(Files.exists(dir.resolve("fresh.csv")));
  }

  @Test
  void autoCommitIsOnUntilTurnedOffAndTurningItOnCommits() throws Exception {
    Connection conn = DriverManager.getConnection("jdbc:csv:URI=" + dir);
    assertTrue(conn.getAutoCommit());
    conn.setAutoCommit(false);
    assertFalse(conn.getAutoCommit());
    conn.createStatement().executeUpdate(ANN);
    conn.setAutoCommit(true);
    assertTrue(conn.getAutoCommit());
    // Turning auto-commit back on commits the pending insert, so this rollback has nothing left to
    // undo.
    conn.rollback();
    assertTrue(text(people).endsWith("Ann,31\r\n"));
  }

  @Test
  void filePerBatchWritesEachBatchToItsOwnFile() throws Exception {
    Connection conn = DriverManager.getConnection("jdbc:csv:URI=" + dir + ";InsertMode=FilePerBatch");
    Statement st = conn.createStatement();
    conn.setAutoCommit(false);
    st.executeUpdate(ANN);
    conn.rollback();
    // Under FilePerBatch the rolled-back batch leaves no file behind, only people.csv.
    assertEquals(1, dir.toFile().list().length);
    st.executeUpdate(BEN);
    conn.commit();
    assertEquals("Name,Age\r\nAlice,30\r\nBob,25", text(people));
    Path batch = Files.list(dir).filter(p -> !p.equals(people)).findFirst().get();
    assertTrue(batch.getFileName().toString().startsWith("people_"));
    // The committed batch goes to a new file named with the table as prefix, holding the header
    // and only the batch's row.
    assertEquals("Name,Age\r\nBen,32\r\n", text(batch));
  }
}
