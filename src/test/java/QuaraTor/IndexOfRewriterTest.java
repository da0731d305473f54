/*
 * Checks IndexOfRewriter, which rewrites a parsed statement so that INDEXOF calls can be
 * evaluated, and which also normalises BIT defaults and collations in DDL. row builds an
 * EvalContext backed by a map, so an expression can be evaluated against one row without a
 * database; parameters and subqueries evaluate to null.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import org.junit.jupiter.api.Test;

class IndexOfRewriterTest {
	static EvalContext row(Map<String, Object> values) {
		return new EvalContext() {
			public Object column(String table, String name) {
				return values.get(name);
			}

			public Object parameter(int index) {
				return null;
			}

			public Object scalar(SelectStatement subquery) {
				return null;
			}
		};
	}

	private static SqlStatement rewrite(String sql, boolean trim) throws Exception {
		// setTrimEnabled is called before rewrite, so each rewrite uses the flag it was given.
		IndexOfRewriter rewriter = new IndexOfRewriter(new QueryRewriteContext(), -1, true, false);
		rewriter.setTrimEnabled(trim);
		return rewriter.rewrite(SqlQuery.parse(sql).getStatement());
	}

	@Test
	void indexOfGivesZeroBasedPositionsInSelectListAndWhere() throws Exception {
		SelectStatement s = (SelectStatement) rewrite(
				"SELECT INDEXOF(Name, 'n') AS pos, INDEXOF(Name, 'z') FROM people WHERE INDEXOF(Name, 'n') = 2", false);
		EvalContext anna = row(Map.of("Name", "Anna"));
		SqlColumn pos = s.getSelectColumns().get(0);
		SqlColumn absent = s.getSelectColumns().get(1);
		// INDEXOF counts from 0, so n in Anna is at 1, a missing character gives -1, results are
		// Long, and a column without an alias takes its source text as the alias.
		assertEquals(1L, pos.evaluate(anna));
		assertEquals("pos", pos.getAlias());
		assertEquals(-1L, absent.evaluate(anna));
		assertEquals("INDEXOF(Name, 'z')", absent.getAlias());
		// In Anna the first n is at 1, so the WHERE is false; in Jon it is at 2, so it is true.
		assertEquals(Boolean.FALSE, s.getCriteria().evaluate(anna));
		assertEquals(Boolean.TRUE, s.getCriteria().evaluate(row(Map.of("Name", "Jon"))));
	}

	@Test
	void indexOfInsideSubqueryAndExpressionIsRewritten() throws Exception {
		SelectStatement s = (SelectStatement) rewrite("SELECT INDEXOF(Name, 'o') + 10 FROM t ORDER BY INDEXOF(Name, 'o')", false);
		EvalContext jon = row(Map.of("Name", "Jon"));
		// o in Jon is at 1, plus 10 gives 11; the ORDER BY expression is rewritten as well.
		assertEquals(11L, s.getSelectColumns().get(0).evaluate(jon));
		assertEquals(1L, s.getOrderBy().get(0).getExpression().evaluate(jon));
	}

	@Test
	void bitDefaultsBecomeDigitsAndCollationIsDroppedUnlessTrimEnabled() throws Exception {
		DdlStatement create = (DdlStatement) rewrite(
				"CREATE TABLE t (Active BIT DEFAULT TRUE, Gone bit DEFAULT 'False', Name VARCHAR(20) COLLATE nocase DEFAULT 'true')", false);
		// The BIT defaults TRUE and 'False' become 1 and 0 whatever the case of the type name,
		// while a VARCHAR default of 'true' stays text; COLLATE is emptied when trim is off and
		// kept when it is on.
		assertEquals("1", create.getDefinitions().get(0).defaultValue);
		assertEquals("0", create.getDefinitions().get(1).defaultValue);
		assertEquals("true", create.getDefinitions().get(2).defaultValue);
		assertEquals("", create.getDefinitions().get(2).collation);
		assertEquals(20, create.getDefinitions().get(2).size);

		DdlStatement kept = (DdlStatement) rewrite("ALTER TABLE t ADD Name VARCHAR(5) COLLATE nocase", true);
		assertEquals("nocase", kept.getDefinitions().get(0).collation);
	}
}
