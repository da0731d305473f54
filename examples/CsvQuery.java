import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/**
 * Runs SQL statements against a JDBC URL and prints what comes back: the column labels and then
 * each row as a line of tab-separated values, or the update count.
 *
 * Usage: java -cp target/classes examples/CsvQuery.java "jdbc:csv:URI=/some/folder" "SELECT * FROM people" ...
 */
public class CsvQuery {
  public static void main(String[] args) throws Exception {
    if (args.length < 1) {
      System.err.println("usage: CsvQuery <jdbc-url> [sql ...]");
      System.exit(2);
    }
    try (Connection conn = DriverManager.getConnection(args[0])) {
      for (int i = 1; i < args.length; i++) {
        try (Statement stmt = conn.createStatement()) {
          if (stmt.execute(args[i])) {
            ResultSet rs = stmt.getResultSet();
            ResultSetMetaData md = rs.getMetaData();
            StringBuilder line = new StringBuilder();
            for (int c = 1; c <= md.getColumnCount(); c++) {
              line.append(c > 1 ? "\t" : "").append(md.getColumnLabel(c));
            }
            System.out.println(line);
            while (rs.next()) {
              line.setLength(0);
              for (int c = 1; c <= md.getColumnCount(); c++) {
                line.append(c > 1 ? "\t" : "").append(rs.getString(c));
              }
              System.out.println(line);
            }
          } else {
            System.out.println("updated: " + stmt.getUpdateCount());
          }
        }
      }
      if (args.length == 1) {
        System.out.println("connected: " + !conn.isClosed());
      }
    }
  }
}
