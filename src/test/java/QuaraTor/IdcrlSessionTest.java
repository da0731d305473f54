/*
 * Drives IdcrlSession against an endpoint that is started fresh for each test, with its address
 * set as the application URN. Reading SPOnlineCookie through config sends the security token and
 * returns the cookie that the endpoint hands back; RawRequest and RawResponse then hold the text
 * of that exchange. config also takes Name=Value to set a setting, which returns an empty string.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class IdcrlSessionTest {
	private IdcrlEndpointStandIn endpoint;
	private IdcrlSession idcrl;

	@BeforeEach
	void start() throws Exception {
		endpoint = IdcrlEndpointStandIn.start();
		idcrl = new IdcrlSession(new ComponentContext(), new Session());
		idcrl.setApplicationUrn(endpoint.getAddress());
	}

	@AfterEach
	void stop() {
		endpoint.close();
	}

	@Test
	void cookieComesBackForPlainAndWrappedToken() {
		idcrl.setSecurityToken("t0ken-1");
		assertEquals(IdcrlEndpointStandIn.cookieFor("t0ken-1"), idcrl.config("SPOnlineCookie"));
		// A token wrapped in a BinarySecurityToken element is sent as its inner text, so it yields
		// the same cookie as the plain token abc.
		idcrl.setSecurityToken("<wsse:BinarySecurityToken Id=\"t\">abc</wsse:BinarySecurityToken>");
		assertEquals(IdcrlEndpointStandIn.cookieFor("abc"), idcrl.config("SPOnlineCookie"));
	}

	@Test
	void rawRequestAndResponseHoldTheExchange() {
		idcrl.setSecurityToken("abc");
		// The cookie is read first, so that a request has been made before RawRequest is read.
		idcrl.config("SPOnlineCookie");
		String request = idcrl.config("RawRequest");
		assertTrue(request.startsWith("POST /_vti_bin/idcrl.svc/ HTTP/1.1\r\n"), request);
		assertTrue(request.contains("Authorization: BPOSIDCRL abc\r\n"), request);
		String response = idcrl.config("RawResponse");
		assertTrue(response.startsWith("HTTP/1.1 200 OK\r\n"), response);
		assertTrue(response.toLowerCase().contains("set-cookie: " + IdcrlEndpointStandIn.cookieFor("abc").toLowerCase()), response);
	}

	@Test
	void noUrnFails602AndProxyIsNotSupported() {
		// An empty URN fails with code 602.
		idcrl.setApplicationUrn("");
		idcrl.setSecurityToken("abc");
		assertEquals(602, assertThrows(ComponentException.class, () -> idcrl.config("SPOnlineCookie")).getCode());
		assertEquals("not supported.",
				assertThrows(ComponentException.class, () -> idcrl.setProxyAddress("127.0.0.1")).getMessage());
	}

	@Test
	void refusedRequestThrowsStatusAndIsStillLogged() {
		// No token has been set yet, and the endpoint answers 401.
		ComponentException e = assertThrows(ComponentException.class, () -> idcrl.config("SPOnlineCookie"));
		assertEquals(401, e.getCode());
		idcrl.setSecurityToken("abc");
		idcrl.config("SPOnlineCookie");
		String response = idcrl.config("RawResponse");
		assertTrue(response.startsWith("HTTP/1.1 401"), response);
		// After the failed and the successful request, RawResponse starts with the 401 and holds
		// two separator lines, so the log grows rather than being replaced.
		assertEquals(2, response.split("====================").length - 1, response);
	}

	@Test
	void nameValueSetsAndNameReadsIgnoringCase() {
		// Setting names compare without case; RawRequest accepts a set but still reads empty.
		assertEquals("", idcrl.config("DecryptAssertion=true"));
		assertEquals("true", idcrl.config("decryptassertion"));
		assertEquals("", idcrl.config("RawRequest=x"));
		assertEquals("", idcrl.config("RawRequest"));
	}

	@Test
	void unknownNameFails() {
		assertThrows(ComponentException.class, () -> idcrl.config("NoSuchSetting"));
	}
}
