/*
 * Unit tests for ProviderBase's static path helpers, its key normalization, its markup check, its
 * stored-error rethrow and its two inner helper classes. Each test builds its own instance, so no
 * state is shared between tests.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;
import org.junit.jupiter.api.Test;

class ProviderBaseTest {
    @Test
    void toXPathDropsPrefixesIndexesAndPredicateSpaces() {
        // Traced: the "ns:" prefix and the "[0]" index are dropped, the backslash becomes a slash,
        // the &quot; entities and the spaces inside the predicate go, the trailing slash is cut
        // and a leading slash is added.
        assertEquals("/a/b/c[@x=1]", ProviderBase.toXPath("ns:a\\b[0]/c[ @x = &quot;1&quot; ]/", true));
    }

    @Test
    void toXPathEdgeRules() {
        assertEquals("", ProviderBase.toXPath(null, true));
        assertEquals("/", ProviderBase.toXPath("\\", true));
        // A "*" step becomes "%", and a relative path still gets its leading slash.
        assertEquals("/x/%", ProviderBase.toXPath("x/*", true));
        // Unlike toXPath with the true flag, normalizePath keeps the bracketed indexes.
        assertEquals("/a[0]/b[2]", ProviderBase.normalizePath("a[0]/b[2]"));
    }

    @Test
    void normalizeKeysRewritesKeysAndLowercasesValues() {
        Hashtable<String, String> in = new Hashtable<>();
        in.put("a\\b[0]", "ABC");
        in.put("ns:c/", "Q");
        // Both keys are rewritten by the same rules as toXPath, and both values come back
        // lowercased. A null table gives an empty result, not null.
        Hashtable out = new ProviderBase().normalizeKeys(in, true, true);
        assertEquals(2, out.size());
        assertEquals("abc", out.get("/a/b"));
        assertEquals("q", out.get("/c"));
        assertTrue(new ProviderBase().normalizeKeys(null, true, true).isEmpty());
    }

    @Test
    void checkMarkupRefusesMarkupWithoutXml() {
        ProviderBase p = new ProviderBase();
        p.setMarkup("json");
        ProviderException ex = assertThrows(ProviderException.class, p::checkMarkup);
        // The refusal carries code "327685", and its message names the rejected markup in
        // brackets.
        assertEquals("327685", ex.getCode());
        assertTrue(ex.getMessage().contains("[json]"));
    }

    @Test
    void checkMarkupWantsTheQualifiedNameAndChecksOnce() throws Exception {
        ProviderBase p = new ProviderBase();
        p.prefix = "rs";
        p.setMarkup("xml");
        // With prefix "rs", a bare "xml" is refused and only "rs:xml" passes. A passing check
        // clears markup, so the value is consumed by one check.
        assertThrows(ProviderException.class, p::checkMarkup);
        p.setMarkup("rs:xml");
        p.checkMarkup();
        assertNull(p.markup);
    }

    @Test
    void throwIfErrorRethrowsOrWraps() {
        ProviderBase p = new ProviderBase();
        ProviderException own = new ProviderException("X", "own");
        p.error = own;
        // A stored ProviderException is rethrown as the same object. Any other throwable is
        // wrapped, with the stored object as the cause.
        assertSame(own, assertThrows(ProviderException.class, p::throwIfError));
        IllegalStateException other = new IllegalStateException("boom");
        p.error = other;
        assertSame(other, assertThrows(ProviderException.class, p::throwIfError).getCause());
    }

    @Test
    void nameStackCountsSiblingsPerParent() {
        // NameStack is an inner class, so it needs an outer ProviderBase. topCount tells how many
        // earlier siblings of the same name sit under the current parent. A second "b" under the
        // first "a" gives 1, and "a" pushed again at the root gives 1.
        ProviderBase.NameStack s = new ProviderBase().new NameStack();
        s.push("a");
        s.push("b");
        s.pop();
        s.push("b");
        assertEquals(1, s.topCount());
        s.pop();
        s.pop();
        s.push("a");
        assertEquals(1, s.topCount());
        s.push("b");
        // The "b" under the new "a" gives 0, so the counts start over for each parent.
        assertEquals(0, s.topCount());
        // Twenty more pushes bring the depth to 22 ("a", "b", then 20 "n"), and the bottom entry
        // still reads "a".
        for (int i = 0; i < 20; i++) {
            s.push("n");
        }
        assertEquals(22, s.size());
        assertEquals("a", s.nameAt(0));
    }

    @Test
    void attributeMapExpandsPredicates() {
        ProviderBase.AttributeMap m = new ProviderBase().new AttributeMap();
        XmlAttributes attrs = new XmlAttributes();
        attrs.add("id", "5");
        m.putAttributes("item", attrs);
        m.putAttributes("empty", new XmlAttributes());
        // Attributes expand to name[@attr=value] with no quotes around the value. A name whose
        // attribute set is empty gives null, not an empty array.
        assertArrayEquals(new String[] { "item[@id=5]" }, m.expandAttributes("item"));
        assertNull(m.expandAttributes("empty"));
    }
}
