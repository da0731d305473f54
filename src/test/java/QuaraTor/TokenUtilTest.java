/*
 * Tests token generation and the way appendDomain adds a mail domain to a user name.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TokenUtilTest {
    @Test
    void generateTokenDiffersEachCall() {
        TokenOwner owner = new TokenOwner() { };
        String first = TokenUtil.generateToken(owner, 16);
        assertFalse(first.isEmpty());
        // Two calls with the same owner and length give different non-empty tokens.
        assertNotEquals(first, TokenUtil.generateToken(owner, 16));
    }

    @Test
    void appendDomainTakesTheAddressDomain() {
        // The domain comes from the address inside the angle brackets. A name that already has "@"
        // is returned unchanged.
        assertEquals("joe@b.org", TokenUtil.appendDomain("joe", "Name <a@b.org>"));
        assertEquals("joe@x.com", TokenUtil.appendDomain("joe@x.com", "Name <a@b.org>"));
    }

    @Test
    void appendDomainUsesABareDomainAsIs() {
        assertEquals("joe@b.org", TokenUtil.appendDomain("joe", "b.org"));
        // A bare domain is appended as it is. An unclosed angle bracket still gives the part after
        // "@".
        assertEquals("joe@b.org", TokenUtil.appendDomain("joe", "Name <a@b.org"));
    }
}
