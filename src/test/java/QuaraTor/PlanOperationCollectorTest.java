/*
 * Runs the three OAuth procedures with EXEC over a CSV connection whose properties give the client
 * id, secret, callback, scope and the authorization and token URLs. The token URL points at a
 * server that is started before each test and stopped after it. The server accepts only verifiers
 * registered with accept, and a verifier works once. call runs one statement and positions on its
 * first row, failing the test if there is none.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The OAuth procedures, whose call collects the OAuth op's output through PlanOperationCollector. */
class PlanOperationCollectorTest {
  @TempDir
  Path dir;
  OAuthTokenServerStandIn server;
  Connection conn;

  @BeforeEach
  void start() throws Exception {
    server = new OAuthTokenServerStandIn(0);
    server.start();
    // The authorization URL is only checked as the host of the generated URL, while the access
    // token URL reaches the running server.
    conn = DriverManager.getConnection("jdbc:csv:URI=" + dir + ";OAuthClientId=app;OAuthClientSecret=s3cret;"
        + "CallbackURL=http://localhost:33333/cb;Scope=files.read;OAuthAuthorizationURL=https://auth.test/authorize;"
        + "OAuthAccessTokenURL=" + server.getTokenUrl());
  }

  @AfterEach
  void stop() {
    server.stop();
  }

  private ResultSet call(String sql) throws SQLException {
    ResultSet rs = conn.createStatement().executeQuery(sql);
    assertTrue(rs.next());
    return rs;
  }

  @Test
  void authorizationUrlCarriesTheClientAndTheState() throws Exception {
    // State contains a space, which the query decoded by URI.getQuery must show as s 1.
    URI url = URI.create(call("EXEC GetOAuthAuthorizationURL State='s 1'").getString("URL"));
    assertEquals("auth.test", url.getHost());
    String query = url.getQuery();
    for (String part : new String[] {"client_id=app", "redirect_uri=http://localhost:33333/cb", "scope=files.read",
        "response_type=code", "state=s 1"}) {
      assertTrue(query.contains(part), query);
    }
  }

  @Test
  void accessTokenFromAnAcceptedVerifierAndTheServersErrorOtherwise() throws Exception {
    server.accept("code-1");
    ResultSet rs = call("EXEC GetOAuthAccessToken Verifier='code-1'");
    // The tokens are built from the verifier, so the refresh token for code-1 is refresh-code-1.
    assertTrue(rs.getString("OAuthAccessToken").startsWith("access-code-1"));
    assertEquals("refresh-code-1", rs.getString("OAuthRefreshToken"));
    assertEquals("3600", rs.getString("ExpiresIn"));
    // Reusing the same verifier fails, and the server's invalid_grant error reaches the
    // SQLException message.
    SQLException e = assertThrows(SQLException.class, () -> call("EXEC GetOAuthAccessToken Verifier='code-1'"));
    assertTrue(e.getMessage().contains("invalid_grant"), e.getMessage());
  }

  @Test
  void refreshGivesANewAccessToken() throws Exception {
    server.accept("code-2");
    String first = call("EXEC GetOAuthAccessToken Verifier='code-2'").getString("OAuthAccessToken");
    // Refreshing with the refresh token from the exchange gives an access token that differs from
    // the first; an unknown refresh token fails.
    ResultSet rs = call("EXEC RefreshOAuthAccessToken OAuthRefreshToken='refresh-code-2'");
    assertNotEquals(first, rs.getString("OAuthAccessToken"));
    assertThrows(SQLException.class, () -> call("EXEC RefreshOAuthAccessToken OAuthRefreshToken='made-up'"));
  }
}
