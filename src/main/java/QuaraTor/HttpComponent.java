package QuaraTor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Small HTTP client of a component. Set the request, call sendRequest(url), then read the status
 * line, response headers, body and cookies. A status of 400 or above throws a ComponentException
 * with that status as its code, after the response has been kept. Settings are reached through
 * config("Name") and config("Name=value").
 */
public class HttpComponent {
	/** Request types, indexed by setRequestType. */
	private static final String[] METHODS = { "GET", "POST", "PUT", "DELETE" };

	/** The body to send; null or empty sends none. */
	protected byte[] postData;
	/** The body bytes the last request actually sent, or null. */
	protected byte[] sentData;
	/** The request line and headers of the last request. */
	protected ByteArrayOutputStream requestBuffer = new ByteArrayOutputStream();

	private final Object component;
	private final Object session;
	private boolean internal;
	private int requestType;
	private String charset = "";
	private String authorization = "";
	private String otherHeaders = "";
	private String statusLine = "";
	private String responseHeaders = "";
	private byte[] responseBody = new byte[0];
	private final List<HttpCookie> cookies = new ArrayList<HttpCookie>();

	public HttpComponent(Object component, Object session) {
		this.component = component;
		this.session = session;
	}

	/** Marks a component used inside another one. */
	public void setInternal(boolean internal) {
		this.internal = internal;
	}

	/** Reads ("Name") or sets ("Name=value") a setting; a set returns "". */
	public String config(String text) {
		return config(new ConfigRequest(text));
	}

	/** Subclasses handle their names and pass the rest here; no name is known here. */
	protected String config(ConfigRequest request) throws ComponentException {
		throw new ComponentException(-1, "Unknown config setting: " + request.getName() + ".");
	}

	public void setPostData(byte[] data) {
		postData = data;
	}

	/** 0 GET, 1 POST, 2 PUT, 3 DELETE. */
	public void setRequestType(int type) {
		if (type < 0 || type >= METHODS.length)
			throw new ComponentException(-1, "Invalid request type: " + type + ".");
		requestType = type;
	}

	/** The charset named in the Content-Type of a sent body. */
	public void setCharset(String charset) {
		this.charset = charset == null ? "" : charset;
	}

	/** The Authorization header value; "" sends none. */
	public void setAuthorization(String value) {
		authorization = value == null ? "" : value;
	}

	/** More request headers, "Name: value" lines. */
	public void setOtherHeaders(String headers) {
		otherHeaders = headers == null ? "" : headers;
	}

	/** Sends the request to url and keeps the response. */
	public void sendRequest(String url) {
		requestBuffer.reset();
		sentData = null;
		statusLine = "";
		responseHeaders = "";
		responseBody = new byte[0];
		cookies.clear();

		String method = METHODS[requestType];
		HttpURLConnection conn;
		URL target;
		try {
			target = new URL(url);
			conn = (HttpURLConnection) target.openConnection();
			conn.setRequestMethod(method);
		} catch (IOException | IllegalArgumentException | ClassCastException e) {
			throw new ComponentException(-1, "Invalid URL: " + url + ".", e);
		}
		conn.setInstanceFollowRedirects(false);

		StringBuilder head = new StringBuilder();
		String path = TextUtil.isEmpty(target.getFile()) ? "/" : target.getFile();
		head.append(method).append(' ').append(path).append(" HTTP/1.1\r\n");
		head.append("Host: ").append(target.getAuthority()).append("\r\n");
		if (!TextUtil.isEmpty(authorization))
			head.append(header(conn, "Authorization", authorization));
		for (String line : otherHeaders.split("\r?\n")) {
			int colon = line.indexOf(':');
			if (colon > 0)
				head.append(header(conn, line.substring(0, colon).trim(), line.substring(colon + 1).trim()));
		}
		boolean hasBody = postData != null && postData.length > 0;
		if (hasBody) {
			String type = "application/x-www-form-urlencoded"
					+ (TextUtil.isEmpty(charset) ? "" : "; charset=" + charset);
			if (conn.getRequestProperty("Content-Type") == null)
				head.append(header(conn, "Content-Type", type));
			head.append("Content-Length: ").append(postData.length).append("\r\n");
		}
		head.append("\r\n");
		requestBuffer.writeBytes(head.toString().getBytes(StandardCharsets.UTF_8));

		int status;
		try {
			if (hasBody) {
				conn.setDoOutput(true);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(postData);
				}
				sentData = postData;
			}
			status = conn.getResponseCode();
			statusLine = conn.getHeaderField(0) == null ? "" : conn.getHeaderField(0);
			StringBuilder headers = new StringBuilder();
			for (int i = 1; conn.getHeaderFieldKey(i) != null; i++) {
				String name = conn.getHeaderFieldKey(i);
				String value = conn.getHeaderField(i);
				headers.append(name).append(": ").append(value).append("\r\n");
				if (name.equalsIgnoreCase("Set-Cookie") || name.equalsIgnoreCase("Set-Cookie2")) {
					try {
						cookies.addAll(HttpCookie.parse(name + ":" + value));
					} catch (IllegalArgumentException e) {
						// a malformed cookie is left out
					}
				}
			}
			responseHeaders = headers.toString();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in != null) {
				try (InputStream body = in) {
					responseBody = body.readAllBytes();
				}
			}
		} catch (IOException e) {
			throw new ComponentException(-1, "HTTP request to " + url + " failed: " + e.getMessage(), e);
		} finally {
			conn.disconnect();
		}
		if (status >= 400)
			throw new ComponentException(status, "HTTP error: " + statusLine + ".");
	}

	private static String header(HttpURLConnection conn, String name, String value) {
		conn.setRequestProperty(name, value);
		return name + ": " + value + "\r\n";
	}

	/** The status line of the last response, e.g. "HTTP/1.1 200 OK". */
	public String getStatusLine() {
		return statusLine;
	}

	/** The headers of the last response, one "Name: value" line each. */
	public String getResponseHeaders() {
		return responseHeaders;
	}

	public byte[] getResponseBody() {
		return responseBody;
	}

	/** Number of cookies the last response set. */
	public int getCookieCount() {
		return cookies.size();
	}

	/** A cookie of the last response; its toString is "name=value". */
	public HttpCookie getCookie(int index) {
		return cookies.get(index);
	}
}
