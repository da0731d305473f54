package QuaraTor;

// Stands in for a SharePoint Online site's IDCRL endpoint (/_vti_bin/idcrl.svc/), which hands out
// the SPOIDCRL sign-in cookie for a security token. It listens on this machine's loopback only.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * IDCRL endpoint stand-in. A request to /_vti_bin/idcrl.svc/ with "Authorization: BPOSIDCRL
 * token" gets 200 and "Set-Cookie: " + cookieFor(token); a wrong path gets 404, a missing or
 * other authorization 401.
 */
public class IdcrlEndpointStandIn implements AutoCloseable {
	public static final String PATH = "/_vti_bin/idcrl.svc/";

	private final HttpServer server;

	private IdcrlEndpointStandIn(HttpServer server) {
		this.server = server;
	}

	/** Starts on the loopback address, on a free port. */
	public static IdcrlEndpointStandIn start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", IdcrlEndpointStandIn::handle);
		server.start();
		return new IdcrlEndpointStandIn(server);
	}

	/** The site address to use as the application URN, e.g. "http://127.0.0.1:40123". */
	public String getAddress() {
		InetSocketAddress a = server.getAddress();
		return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
	}

	/** The cookie (name=value) the endpoint sets for a token. */
	public static String cookieFor(String token) {
		return "SPOIDCRL=" + Base64.getUrlEncoder().withoutPadding()
				.encodeToString(token.getBytes(StandardCharsets.UTF_8));
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try (exchange) {
			exchange.getRequestBody().readAllBytes();
			String auth = exchange.getRequestHeaders().getFirst("Authorization");
			String prefix = "BPOSIDCRL ";
			int status;
			String body;
			if (!PATH.equals(exchange.getRequestURI().getPath())) {
				status = 404;
				body = "No such endpoint.";
			} else if (auth == null || !auth.startsWith(prefix) || auth.substring(prefix.length()).trim().isEmpty()) {
				status = 401;
				body = "BPOSIDCRL token required.";
			} else {
				status = 200;
				body = "";
				exchange.getResponseHeaders().add("Set-Cookie",
						cookieFor(auth.substring(prefix.length()).trim()) + "; path=/; secure; HttpOnly");
			}
			byte[] data = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
			if (data.length > 0)
				exchange.getResponseBody().write(data);
		}
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
