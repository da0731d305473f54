package QuaraTor;

// Stands in for an OAuth 2.0 token server, which lies outside this program; it listens on this
// machine's loopback only.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers POST /token: an authorization_code grant with a code it was told to accept, or a
 * refresh_token grant with a refresh token it issued, gets a JSON answer with access_token,
 * refresh_token and expires_in made from that code or token; other requests get a JSON error.
 * Run it by hand with: java -cp target/classes QuaraTor.OAuthTokenServerStandIn PORT CODE...
 */
public class OAuthTokenServerStandIn {
  private final HttpServer server;
  private final Set<String> codes = ConcurrentHashMap.newKeySet();
  private final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();
  private final AtomicInteger issued = new AtomicInteger();

  public OAuthTokenServerStandIn(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/token", this::token);
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  /** The token URL, http://127.0.0.1:port/token. */
  public String getTokenUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/token";
  }

  /** A verifier code the server takes once. */
  public void accept(String code) {
    codes.add(code);
  }

  private void token(HttpExchange exchange) throws IOException {
    Map<String, String> form = new HashMap<String, String>();
    for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    String grant = form.getOrDefault("grant_type", "");
    String from = null;
    if (!exchange.getRequestMethod().equals("POST") || form.getOrDefault("client_id", "").isEmpty()) {
      answer(exchange, 400, "{\"error\":\"invalid_client\",\"error_description\":\"A POST with client_id is required.\"}");
      return;
    }
    if (grant.equals("authorization_code") && codes.remove(form.getOrDefault("code", ""))) {
      from = form.get("code");
    } else if (grant.equals("refresh_token") && refreshTokens.contains(form.getOrDefault("refresh_token", ""))) {
      from = form.get("refresh_token");
    }
    if (from == null) {
      answer(exchange, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"The " + grant + " grant was refused.\"}");
      return;
    }
    int n = issued.incrementAndGet();
    String refresh = grant.equals("refresh_token") ? from : "refresh-" + from;
    refreshTokens.add(refresh);
    answer(exchange, 200, "{\"access_token\":\"access-" + from + "-" + n + "\",\"token_type\":\"Bearer\","
        + "\"refresh_token\":\"" + refresh + "\",\"expires_in\":3600}");
  }

  private static void answer(HttpExchange exchange, int status, String json) throws IOException {
    byte[] body = json.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  public static void main(String[] args) throws IOException {
    OAuthTokenServerStandIn server = new OAuthTokenServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    for (int i = 1; i < args.length; i++) {
      server.accept(args[i]);
    }
    server.start();
    System.out.println(server.getTokenUrl());
  }
}
