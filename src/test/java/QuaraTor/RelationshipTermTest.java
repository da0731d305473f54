/*
 * Tests for RelationshipTerm.parse, which splits text on "|" into terms that print back in the
 * form they were read. Malformed pieces are skipped, but empty text fails outright.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import org.junit.jupiter.api.Test;

class RelationshipTermTest {
	@Test
	void parsesTermsThatPrintBack() throws Exception {
		Vector<RelationshipTerm> terms = RelationshipTerm.parse("*Orders(Customer.Id)|@Items(Order.Id)");
		assertEquals(2, terms.size());
		assertEquals("*Orders(Customer.Id)", terms.get(0).toString());
		assertEquals("@Items(Order.Id)", terms.get(1).toString());
		// The "@" marker sets isNegated, and order is the term's position in the list, so the
		// second term has 1.
		assertEquals(1, terms.get(1).order);
		assertTrue(terms.get(1).isNegated);
	}

	@Test
	void emptyTextFails() {
		ProcessingException ex = assertThrows(ProcessingException.class, () -> RelationshipTerm.parse(""));
		assertEquals("Parse", ex.getCode());
	}

	@Test
	void skipsBadTermsTrimsAndNeedsOneDot() throws Exception {
		// Neither "bad", which has no parentheses, nor "(x.y)", which has no name, gives a term.
		// "a.b.c" has more than one dot, so N keeps an empty entity. The spaces around "*M( e.f )"
		// and inside its parentheses are trimmed.
		Vector<RelationshipTerm> terms = RelationshipTerm.parse("bad|(x.y)|N(a.b.c) | *M( e.f )");
		assertEquals(2, terms.size());
		assertEquals("N", terms.get(0).name);
		assertEquals("", terms.get(0).entity);
		assertEquals("*M(e.f)", terms.get(1).toString());
	}
}
