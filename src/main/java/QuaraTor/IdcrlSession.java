/*
 * HTTP component that trades a security token for a cookie by posting it to an IDCRL endpoint
 * under the application URN. Settings are read and written by name through config. The
 * "SPOnlineCookie" key triggers the request itself. Each request appends its raw request and
 * response text to growing logs, which config exposes read-only. The XML listener callbacks do
 * nothing, and the proxy and certificate setters reject every call.
 */
package QuaraTor;

import java.util.Vector;

public class IdcrlSession extends HttpComponent implements
		XmlEventListener {
	private int maxRetries = 5;
	private String applicationUrn = "";
	private String serviceName = "";
	private String authPolicy = "";
	private String authMode = "";
	private String siteUrl = "";
	private String tokenType = "";
	private String tokenEndpoint = "";
	private String tokenIssuer = "";
	private int requestCount;
	private Vector headers;
	private StringList audiences = new StringList();
	private String username = "";
	private String password = "";
	private String passwordHint = "";
	private String userRealm = "";
	private String clientIp = "";
	private String securityToken = "";
	private SoapClient client;
	private ComponentContext context;
	private boolean decryptAssertion;
	private String ssoDomain;
	private StringBuffer rawRequestLog;
	private StringBuffer rawResponseLog;

	private String claimName = "http://schemas.xmlsoap.org/ws/2005/05/identity/claims/name";

	private String assertionXPath = "/Assertion";

	private String encryptedAssertionXPath = "/EncryptedAssertion";

	private String idcrlType = "";
	private String idcrlEndPoint = "";
	private String idcrlRootDomain = "";
	private String idcrlPolicy = "";

	/**
	 * The component argument must be a ComponentContext, or the cast fails. The SOAP client is set
	 * silent.
	 */
	public IdcrlSession(Object component, Object session) {
		super(component, session);
		client = new SoapClient(this, session);
		client.setSilent(true);
		context = (ComponentContext) component;
		headers = new Vector();
		requestCount = 0;

		setInternal(true);
	}

	public String getApplicationUrn() {
		return this.applicationUrn;
	}

	public void setApplicationUrn(String applicationUrn) {
		this.applicationUrn = applicationUrn;
	}

	public String getUserRealm() {
		return userRealm;
	}

	public void setUserRealm(String userRealm) {
		this.userRealm = userRealm;
	}

	/**
	 * Get requests return the value as text. Set requests fall through to return "". Keys such as
	 * RawRequest and the IDCRL_ values ignore sets. The audience keys answer only gets, so a set
	 * on them goes to the superclass like any unknown key.
	 */
	@Override
	protected String config(ConfigRequest request) throws ComponentException {
		if (request.matches("DecryptAssertion")) {
			if (request.isGet())
				return "" + decryptAssertion;
			else
				decryptAssertion = request.getBoolean();
		} else if (request.matches("RawRequest")) {
			if (request.isGet())
				return "" + (rawRequestLog == null ? "" : rawRequestLog.toString());
		} else if (request.matches("RawResponse")) {
			if (request.isGet())
				return "" + (rawResponseLog == null ? "" : rawResponseLog.toString());
		} else if (request.matches("UserRealm")) {
			if (request.isGet())
				return "" + getUserRealm();
			else
				setUserRealm(request.getString());
		} else if (request.matches("SSODomain")) {
			if (request.isGet())
				return ssoDomain;
			else
				ssoDomain = request.getString();
		} else if (request.matches("IDCRL_Type")) {
			if (request.isGet())
				return "" + idcrlType;
		} else if (request.matches("IDCRL_EndPoint")) {
			if (request.isGet())
				return "" + idcrlEndPoint;
		} else if (request.matches("IDCRL_RootDomain")) {
			if (request.isGet())
				return "" + idcrlRootDomain;
		} else if (request.matches("IDCRL_Policy")) {
			if (request.isGet())
				return "" + idcrlPolicy;
		} else if (request.matches("SPOnlineCookie"))
			return requestSpOnlineCookie();
		else if (request.matches("AssertionXPath")) {
			if (request.isGet())
				return assertionXPath;
			else
				assertionXPath = request.getString();
		} else if (request.matches("EncryptedAssertionXPath")) {
			if (request.isGet())
				return encryptedAssertionXPath;
			else
				encryptedAssertionXPath = request.getString();
		} else if (request.matches("AssertionAudienceCount") && request.isGet()) {
			return (audiences.getCount() + "");
		} else if (request.matches("AssertionAudienceValue") && request.isGet()) {
			return audiences.get(request.getIndex());
		} else {
			return super.config(request);
		}

		return "";
	}

	public String getSecurityToken() {
		return this.securityToken;
	}

	public void setSecurityToken(String securityToken) {
		this.securityToken = securityToken;
	}

	/**
	 * Requires an application URN and falls back to a default endpoint and token type. It sends
	 * the token as "<type> <token>" in the Authorization header, and returns the first response
	 * cookie's text, or "" when none came back.
	 */
	private String requestSpOnlineCookie() {
		String result = "";

		String applicationUrn = getApplicationUrn();

		if (TextUtil.isEmpty(applicationUrn))
			throw new ComponentException(602,
					"Application URN must be set.");

		String idcrlEndPoint = this.idcrlEndPoint;

		if (TextUtil.isEmpty(idcrlEndPoint))
			idcrlEndPoint = "/_vti_bin/idcrl.svc/";

		String idcrlType = this.idcrlType;

		String authAssertion = getSecurityToken();

		// Keep only the token text inside a BinarySecurityToken element.
		if (authAssertion.startsWith("<wsse:BinarySecurityToken"))
			authAssertion = authAssertion.substring(authAssertion.indexOf('>') + 1,
					authAssertion.lastIndexOf("</"));

		// Re-sends whatever post data the component already holds.
		setPostData(postData);
		setRequestType(1);
		setCharset("utf-8");

		if (TextUtil.isEmpty(idcrlType))
			idcrlType = "BPOSIDCRL";

		setAuthorization(idcrlType + " " + authAssertion);

		setOtherHeaders("");

		try {
			// The target is the URN and endpoint joined by plain concatenation.
			sendRequest(applicationUrn + idcrlEndPoint);

			if (getCookieCount() > 0)
				result = getCookie(0).toString();
		} finally {
			// Logging runs in finally so a failed request is still recorded.
			logRawRequest();
			logRawResponse();
		}

		return result;
	}

	/**
	 * Prefers sentData over postData, then appends the request buffer and a separator line.
	 * Entries accumulate across calls.
	 */
	private void logRawRequest() {
		if (rawRequestLog == null)
			rawRequestLog = new StringBuffer();

		byte[] trace = sentData != null ? sentData : postData;

		rawRequestLog.append(TextUtil.fromBytes(trace));
		rawRequestLog.append(TextUtil.fromBytes(requestBuffer.toByteArray()));
		rawRequestLog.append("\r\n====================\r\n");
	}

	/**
	 * Each entry is the status line, headers and body, separated by CRLF and closed by a separator
	 * line.
	 */
	private void logRawResponse() {
		if (rawResponseLog == null)
			rawResponseLog = new StringBuffer();

		rawResponseLog.append(getStatusLine());
		rawResponseLog.append("\r\n");
		rawResponseLog.append(getResponseHeaders());
		rawResponseLog.append("\r\n");
		rawResponseLog.append(TextUtil.fromBytes(getResponseBody()));
		rawResponseLog.append("\r\n====================\r\n");
	}

	@Override
	public void onCharacters(String text) {
	}

	@Override
	public void onComment(String text) {
	}

	@Override
	public void onStartElement(String namespace, String element, String qualifiedName, boolean isEmpty) {
	}

	@Override
	public void onEndPrefixMapping(String prefix) {
	}

	@Override
	public void onAttributes(String element, String[] attributes) {
	}

	@Override
	public void onIgnorableWhitespace(String text) {
	}

	@Override
	public void onProcessingInstruction(String text) {
	}

	@Override
	public void onSpecialSection(String text) {
	}

	@Override
	public void onStartPrefixMapping(String prefix, String uri) {
	}

	@Override
	public void onEndElement(String namespace, String element, String qualifiedName, boolean isEmpty) {
	}

	@Override
	public void onMeta(String name, String value) {
	}

	/**
	 * Delegated to the SOAP client rather than stored here.
	 */
	public void setPolicy(String value) {
		client.setPolicy(value);
	}

	public void setProxyAddress(String value) {
		throw new ComponentException(-1, "not supported.");
	}

	public void setProxyPort(String value) {
		throw new ComponentException(-1, "not supported.");
	}

	public void setCertificate(String value) {
		throw new ComponentException(-1, "not supported.");
	}

	public void setSecurityPolicy(String value) {
		throw new ComponentException(-1, "not supported.");
	}
}
