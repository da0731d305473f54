/*
 * Tests that parse SQL text with SqlQuery and check the tree it builds. They cover WHERE criteria
 * evaluated against a row, operator precedence, select parts, parse errors, parameter binding, the
 * write statements, and the EXEC and call forms.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Date;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class SqlQueryTest {
	/**
	 * Wraps the condition in a fixed SELECT over table t and evaluates its criteria on a row built
	 * by IndexOfRewriterTest.row.
	 */
	private static Object eval(String where, Map<String, Object> values) throws Exception {
		SqlStatement s = SqlQuery.parse("SELECT * FROM t WHERE " + where).getStatement();
		return s.getCriteria().evaluate(IndexOfRewriterTest.row(values));
	}

	@Test
	void comparisonsFollowValueTypes() throws Exception {
		Map<String, Object> r = new HashMap<>();
		r.put("Born", Date.valueOf("2001-05-04"));
		r.put("Age", 9L);
		r.put("Name", "bob");
		r.put("Gone", null);
		// String literals compared with a Date value are read as dates, with or without a time
		// part. A long compares with a decimal literal by numeric value.
		assertEquals(true, eval("Born > '2001-01-31'", r));
		assertEquals(true, eval("Born = '2001-05-04 00:00:00'", r));
		assertEquals(true, eval("Age < 10.5", r));
		// String comparison is case-sensitive: "bob" is not "Bob", and it sorts after it.
		assertEquals(false, eval("Name = 'Bob'", r));
		assertEquals(true, eval("Name > 'Bob'", r));
		// A comparison with a null value yields null, not false, while IS NULL yields true. In
		// LIKE, "_" takes one character and "%" takes the rest.
		assertNull(eval("Gone = 1", r));
		assertEquals(true, eval("Gone IS NULL AND Name LIKE 'b_%'", r));
		// Traced: (9 + 3) / -4 = 12 / -4 = -3, and the result stays a long.
		assertEquals(-3L, eval("(Age + 3) / -4", r));
	}

	@Test
	void andBindsTighterThanOr() throws Exception {
		Map<String, Object> r = Map.of("A", 1L);
		// With A = 1, AND binds first, so this reads A = 1 OR (A = 2 AND A = 3), which is true.
		// With the parentheses it becomes true AND false.
		assertEquals(true, eval("A = 1 OR A = 2 AND A = 3", r));
		assertEquals(false, eval("(A = 1 OR A = 2) AND A = 3", r));
		// NOT covers only the comparison next to it: NOT (1 = 2) is true, and 1 <> 3 is true.
		assertEquals(true, eval("NOT A = 2 AND A <> 3", r));
	}

	@Test
	void selectPartsAndQuotedNames() throws Exception {
		// Brackets, double quotes and backticks each quote a name. The bracketed table name keeps
		// its space and dot, and "dbo" becomes the schema. A parenthesized SELECT is parsed as a
		// column, and the trailing semicolon is accepted.
		SelectStatement s = (SelectStatement) SqlQuery.parse(
				"select [First Name], \"Age\" a, `x`.Born, (SELECT MAX(Age) FROM people) FROM dbo.[my file.csv] x "
						+ "order by Age desc, Born LIMIT 10 OFFSET 5;").getStatement();
		assertEquals("my file.csv", s.getTableName());
		assertEquals("dbo", s.getTable().getSchema());
		assertEquals("First Name", s.getSelectColumns().get(0).getName());
		assertEquals("a", s.getSelectColumns().get(1).getAlias());
		assertEquals("x", s.getSelectColumns().get(2).getTableName());
		SelectStatement sub = s.getSelectColumns().get(3).getSelect();
		assertTrue(((SqlFunction) sub.getSelectColumns().get(0)).isAggregate());
		assertFalse(s.getOrderBy().get(0).isAscending());
		assertTrue(s.getOrderBy().get(1).isAscending());
		assertEquals(10, s.getRowLimit());
		assertEquals(5, s.getRowOffset());
		// Without LIMIT and OFFSET, the limit reads -1 and the offset 0.
		SelectStatement plain = (SelectStatement) SqlQuery.parse("SELECT * FROM t").getStatement();
		assertTrue(plain.isSelectAll());
		assertEquals(-1, plain.getRowLimit());
		assertEquals(0, plain.getRowOffset());
	}

	@Test
	void badSqlFailsWithParseCode() {
		// A missing table name fails with code "Parse", and the message names the WHERE token it
		// stopped at. An unterminated string literal fails with the same code.
		ProcessingException e = assertThrows(ProcessingException.class, () -> SqlQuery.parse("SELECT Name FROM WHERE x = 1"));
		assertEquals("Parse", e.getCode());
		assertTrue(e.getMessage().contains("WHERE"), e.getMessage());
		assertEquals("Parse", assertThrows(ProcessingException.class, () -> SqlQuery.parse("SELECT 'open FROM t")).getCode());
	}

	@Test
	void parametersAreNumberedAndBound() throws Exception {
		// Placeholders are numbered from 1 in text order, so 1 binds the SET value and 2 binds the
		// Id comparison.
		SqlQuery q = SqlQuery.parse("UPDATE t SET Name = ? WHERE Id = ?");
		assertEquals(2, q.getParameterCount());
		q.getStatement().setParameter(1, "Ann");
		q.getStatement().setParameter(2, 7L);
		ComparisonCondition c = (ComparisonCondition) q.getStatement().getCondition();
		assertEquals("7", c.getRight().getValue().asString(""));
		ColumnNode set = q.getStatement().getColumns().get(0);
		assertEquals("Ann", set.getValueExpression().getValue().asString(""));
	}

	@Test
	void writeStatementsExposeTableColumnsAndCondition() throws Exception {
		// A doubled single quote unescapes to one. A numeric value gives the column the NUMBER
		// type. Two comparisons joined by AND do not form a single ComparisonCondition.
		SqlQuery u = SqlQuery.parse("UPDATE people SET Age = 3, Name = 'O''Neil' WHERE Name = 'x' AND Age > 1");
		assertEquals(StatementType.UPDATE, u.getType());
		assertEquals("O'Neil", u.getStatement().getColumns().get(1).getValueExpression().getValue().asString(""));
		assertEquals(LiteralType.NUMBER, u.getStatement().getColumns().get(0).getDataType());
		assertFalse(u.getStatement().getCondition() instanceof ComparisonCondition);

		// The operands keep their written order, so the column ends up as the right side.
		SqlStatement d = SqlQuery.parse("DELETE FROM people WHERE 5 <> Id").getStatement();
		ComparisonCondition c = (ComparisonCondition) d.getCondition();
		assertEquals(BinaryOperator.NOT_EQUAL, c.getOperator());
		assertEquals("Id", ((ColumnExpression) c.getRight()).getColumnName());

		// The minus sign stays with the literal, giving "-2". Fewer values than listed columns is
		// a parse error.
		InsertStatement i = (InsertStatement) SqlQuery.parse("INSERT INTO people (Name, Age) VALUES ('Al', -2)").getStatement();
		assertEquals("Age", i.getColumns().get(1).getName());
		assertEquals("-2", i.getColumns().get(1).getValueExpression().getValue().asString(""));
		assertEquals("Parse", assertThrows(ProcessingException.class,
				() -> SqlQuery.parse("INSERT INTO t (a, b) VALUES (1)")).getCode());
	}

	@Test
	void execAndCallForms() throws Exception {
		// Named inputs are stored without their "@". The JDBC escape "{call ...}" also yields an
		// EXEC statement, with each "?" counted as both a positional input and a parameter.
		ExecStatement e = (ExecStatement) SqlQuery.parse("EXEC ListFiles @Path='/tmp', @Mask=1").getStatement();
		assertEquals("ListFiles", e.getProcedureName());
		assertEquals("/tmp", e.getNamedInputs().get("Path").getValue().asString(""));
		ExecStatement c = (ExecStatement) SqlQuery.parse("{call CopyFile(?, ?)}").getStatement();
		assertEquals(StatementType.EXEC, c.getType());
		assertEquals(2, c.getPositionalInputs().size());
		assertEquals(2, c.getParameterCount());
	}
}
