/*
 * Parses one SQL statement in two passes. tokenize first turns the whole text into a token list
 * closed by an END token. Recursive-descent methods then consume that list through the shared
 * index pos. statement picks SELECT, INSERT, UPDATE, DELETE, table DDL, or EXEC/CALL by the first
 * keyword, and each expression level calls the next tighter one. Each ? met creates a numbered
 * SqlParameter in the shared list, and parse attaches that list and the source text to the
 * returned statement.
 */
package QuaraTor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Turns SQL text into a statement tree. Keywords are case-insensitive. */
final class SqlParser {
	private static final int IDENT = 0, QUOTED = 1, STRING = 2, NUMBER = 3, SYMBOL = 4, VARIABLE = 5, END = 6;
	/**
	 * identifier and alias refuse these words as bare names, and quote puts them in brackets; they
	 * remain usable when quoted.
	 */
	private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList("SELECT", "FROM", "WHERE",
			"ORDER", "BY", "LIMIT", "OFFSET", "AND", "OR", "NOT", "IS", "NULL", "LIKE", "AS", "ASC", "DESC", "SET",
			"VALUES", "INTO", "GROUP", "HAVING", "JOIN", "ON", "UNION", "TRUE", "FALSE", "COLLATE", "DEFAULT",
			"PRIMARY", "ADD"));

	/**
	 * start and end are character offsets into sql, with end exclusive; they let error and
	 * selectItem cut the written text back out.
	 */
	private static final class Token {
		final int kind;
		final String text;
		final int start, end;

		Token(int kind, String text, int start, int end) {
			this.kind = kind;
			this.text = text;
			this.start = start;
			this.end = end;
		}
	}

	private final String sql;
	private final List<Token> tokens = new ArrayList<Token>();
	private final List<SqlParameter> parameters = new ArrayList<SqlParameter>();
	/**
	 * The index of the next token; next never moves it past the END token.
	 */
	private int pos;

	private SqlParser(String sql) {
		this.sql = sql;
	}

	static SqlStatement parse(String sql) throws ProcessingException {
		if (sql == null || sql.trim().isEmpty())
			throw new ProcessingException("Parse", "The SQL statement is empty.");
		SqlParser p = new SqlParser(sql);
		p.tokenize();
		SqlStatement st = p.statement();
		// One trailing semicolon is accepted; any token after it still fails the END check.
		p.acceptSymbol(";");
		if (p.peek().kind != END)
			throw p.error("end of statement");
		st.text = sql;
		st.parameters = p.parameters;
		return st;
	}

	/** A name as SQL: bare when it is a plain identifier, else in brackets. */
	static String quote(String name) {
		// A plain name stays bare unless it is reserved: Name stays Name, Order becomes [Order],
		// and a]b becomes [a]]b], with the bracket doubled as the tokenizer expects. Since &&
		// binds tighter than ||, null and * are returned unchanged.
		if (name == null || name.equals("*") || name.matches("[A-Za-z_][A-Za-z0-9_]*") && !RESERVED.contains(name.toUpperCase(Locale.ROOT)))
			return name;
		return "[" + name.replace("]", "]]") + "]";
	}

	// ---- tokens

	private void tokenize() throws ProcessingException {
		int i = 0, n = sql.length();
		while (i < n) {
			char c = sql.charAt(i);
			int start = i;
			if (Character.isWhitespace(c)) {
				i++;
			} else if (sql.startsWith("--", i)) {
				// A line comment runs up to the newline, and the newline is then skipped as
				// whitespace.
				while (i < n && sql.charAt(i) != '\n')
					i++;
			} else if (sql.startsWith("/*", i)) {
				int e = sql.indexOf("*/", i + 2);
				i = e < 0 ? n : e + 2;
			} else if (Character.isLetter(c) || c == '_' || (c == '@' && i + 1 < n && isNamePart(sql.charAt(i + 1)))) {
				i++;
				while (i < n && isNamePart(sql.charAt(i)))
					i++;
				if (c == '@')
					tokens.add(new Token(VARIABLE, sql.substring(start + 1, i), start, i));
				else
					tokens.add(new Token(IDENT, sql.substring(start, i), start, i));
			} else if (c == '[' || c == '"' || c == '`' || c == '\'') {
				char close = c == '[' ? ']' : c;
				StringBuilder sb = new StringBuilder();
				i++;
				while (true) {
					if (i >= n)
						throw new ProcessingException("Parse", "Unclosed " + c + " starting at position " + (start + 1) + ".");
					char d = sql.charAt(i++);
					if (d == close) {
						// A doubled closing quote stands for one literal quote: 'it''s' gives
						// it's, and [a]]b] gives a]b.
						if (i < n && sql.charAt(i) == close) {
							sb.append(close);
							i++;
						} else {
							break;
						}
					} else {
						sb.append(d);
					}
				}
				tokens.add(new Token(c == '\'' ? STRING : QUOTED, sb.toString(), start, i));
			} else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(sql.charAt(i + 1)))) {
				// Digits and dots are taken together, and their count is not checked, so 1.2.3
				// forms one NUMBER token.
				while (i < n && (Character.isDigit(sql.charAt(i)) || sql.charAt(i) == '.'))
					i++;
				// An exponent is taken only when a digit follows the e, with an optional sign
				// between: 1e5 and 2E-3 are single tokens, but in 3ex the e starts a separate
				// identifier.
				if (i < n && (sql.charAt(i) == 'e' || sql.charAt(i) == 'E')) {
					int j = i + 1;
					if (j < n && (sql.charAt(j) == '+' || sql.charAt(j) == '-'))
						j++;
					if (j < n && Character.isDigit(sql.charAt(j))) {
						i = j;
						while (i < n && Character.isDigit(sql.charAt(i)))
							i++;
					}
				}
				tokens.add(new Token(NUMBER, sql.substring(start, i), start, i));
			} else {
				String two = i + 1 < n ? sql.substring(i, i + 2) : "";
				// Two-character operators are tried first, so <= is not split into < and =.
				if (two.equals("<>") || two.equals("!=") || two.equals("<=") || two.equals(">=") || two.equals("||")) {
					i += 2;
				} else if ("(),.*+-/%=<>;?{}".indexOf(c) >= 0) {
					i++;
				} else {
					throw new ProcessingException("Parse", "Unexpected character '" + c + "' at position " + (i + 1) + ".");
				}
				tokens.add(new Token(SYMBOL, sql.substring(start, i), start, i));
			}
		}
		// The END token at offset n lets peek and next run past the last real token without an
		// index error.
		tokens.add(new Token(END, "", n, n));
	}

	private static boolean isNamePart(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#';
	}

	private Token peek() {
		return tokens.get(pos);
	}

	private Token peek(int ahead) {
		// Lookahead is clamped to the final END token, so peek(1) at the end returns END.
		return tokens.get(Math.min(pos + ahead, tokens.size() - 1));
	}

	private Token next() {
		Token t = tokens.get(pos);
		if (t.kind != END)
			pos++;
		return t;
	}

	private boolean isKeyword(Token t, String keyword) {
		// Only IDENT tokens can match a keyword, so a quoted [SELECT] is always a name.
		return t.kind == IDENT && t.text.equalsIgnoreCase(keyword);
	}

	private boolean peekKeyword(String keyword) {
		return isKeyword(peek(), keyword);
	}

	private boolean acceptKeyword(String keyword) {
		if (!peekKeyword(keyword))
			return false;
		pos++;
		return true;
	}

	private void expectKeyword(String keyword) throws ProcessingException {
		if (!acceptKeyword(keyword))
			throw error(keyword);
	}

	private boolean peekSymbol(String symbol) {
		return peek().kind == SYMBOL && peek().text.equals(symbol);
	}

	private boolean acceptSymbol(String symbol) {
		if (!peekSymbol(symbol))
			return false;
		pos++;
		return true;
	}

	private void expectSymbol(String symbol) throws ProcessingException {
		if (!acceptSymbol(symbol))
			throw error("'" + symbol + "'");
	}

	private ProcessingException error(String expected) {
		Token t = peek();
		// The position shown is 1-based, and the token appears as written, quotes included, for
		// example "expected FROM but found 'x'".
		String found = t.kind == END ? "the end of the statement" : "'" + sql.substring(t.start, t.end) + "'";
		return new ProcessingException("Parse", "Syntax error at position " + (t.start + 1) + ": expected " + expected
				+ " but found " + found + ".");
	}

	private String identifier() throws ProcessingException {
		Token t = peek();
		if (t.kind == QUOTED || (t.kind == IDENT && !RESERVED.contains(t.text.toUpperCase(Locale.ROOT))))
			return next().text;
		throw error("a name");
	}

	/** An alias after AS, or a bare name that is not a keyword. */
	private String alias() throws ProcessingException {
		if (acceptKeyword("AS"))
			return identifier();
		Token t = peek();
		if (t.kind == QUOTED || (t.kind == IDENT && !RESERVED.contains(t.text.toUpperCase(Locale.ROOT))))
			return next().text;
		return null;
	}

	private int integer() throws ProcessingException {
		Token t = peek();
		// Only unsigned digit strings pass. A value beyond int range fails parseInt and gets the
		// same message.
		if (t.kind != NUMBER || !t.text.matches("\\d+"))
			throw error("a whole number");
		int value;
		try {
			value = Integer.parseInt(t.text);
		} catch (NumberFormatException e) {
			throw error("a whole number");
		}
		next();
		return value;
	}

	// ---- statements

	private SqlStatement statement() throws ProcessingException {
		// A JDBC-style escape {CALL proc(...)} is parsed like a bare CALL, with the closing brace
		// required.
		if (acceptSymbol("{")) {
			expectKeyword("CALL");
			SqlStatement st = call();
			expectSymbol("}");
			return st;
		}
		Token t = peek();
		String word = t.kind == IDENT ? t.text.toUpperCase(Locale.ROOT) : "";
		switch (word) {
		case "SELECT": return select();
		case "INSERT": return insert();
		case "UPDATE": return update();
		case "DELETE": return delete();
		case "CREATE":
		case "ALTER":
		case "DROP": return ddl();
		case "EXEC":
		case "EXECUTE": return exec();
		case "CALL":
			next();
			return call();
		default:
			throw error("SELECT, INSERT, UPDATE, DELETE, CREATE, ALTER, DROP, EXEC or CALL");
		}
	}

	private TableRef table(SqlStatement owner, boolean withAlias) throws ProcessingException {
		List<String> parts = new ArrayList<String>();
		parts.add(identifier());
		while (acceptSymbol("."))
			parts.add(identifier());
		// The last dotted part is the table, and the earlier parts are joined as the schema:
		// db.dbo.T gives schema db.dbo and name T.
		String name = parts.remove(parts.size() - 1);
		String schema = parts.isEmpty() ? null : String.join(".", parts);
		// Only SELECT reads a table alias; the other statements pass false, so a word after the
		// table name is left for their own grammar.
		return new TableRef(name, schema, withAlias ? alias() : null, owner);
	}

	private SelectStatement select() throws ProcessingException {
		expectKeyword("SELECT");
		SelectStatement s = new SelectStatement();
		// A bare * stands alone, and no comma is read after it, so SELECT *, a fails at the comma.
		if (acceptSymbol("*")) {
			s.selectAll = true;
		} else {
			do {
				s.selectColumns.add(selectItem());
			} while (acceptSymbol(","));
		}
		// FROM is optional, so SELECT 1 + 1 parses with a null table.
		if (acceptKeyword("FROM"))
			s.table = table(s, true);
		if (acceptKeyword("WHERE"))
			s.criteria = expression();
		if (acceptKeyword("ORDER")) {
			expectKeyword("BY");
			do {
				SqlExpression e = expression();
				// DESC makes the item descending. Otherwise an optional ASC is consumed, and the
				// default is ascending.
				boolean ascending = !acceptKeyword("DESC");
				if (ascending)
					acceptKeyword("ASC");
				s.orderBy.add(new SelectStatement.OrderItem(e, ascending));
			} while (acceptSymbol(","));
		}
		if (acceptKeyword("LIMIT"))
			s.rowLimit = integer();
		if (acceptKeyword("OFFSET"))
			s.rowOffset = integer();
		return s;
	}

	private SqlColumn selectItem() throws ProcessingException {
		int start = peek().start;
		SqlExpression e = expression();
		// This is the expression text exactly as written, from its first token's start to the last
		// consumed token's end: in SELECT a + 1 AS x it is a + 1.
		String text = sql.substring(start, tokens.get(pos - 1).end).trim();
		String alias = alias();
		String display = alias != null ? alias : text;
		// An aliased subquery becomes a SelectColumn carrying the alias. Without an alias, the
		// subquery node itself takes the written text as a non-explicit alias.
		if (e instanceof SubqueryColumn) {
			SubqueryColumn sub = (SubqueryColumn) e;
			if (alias != null)
				return new SelectColumn(sub.getSelect(), text, alias, null);
			sub.setAlias(text, false);
			return sub;
		}
		if (e instanceof ColumnExpression) {
			((ColumnExpression) e).setAlias(alias, alias != null);
			return (SqlColumn) e;
		}
		if (e instanceof SqlFunction) {
			((SqlFunction) e).setAlias(display, alias != null);
			return (SqlColumn) e;
		}
		return new ExpressionColumn(e, display, alias != null);
	}

	private InsertStatement insert() throws ProcessingException {
		expectKeyword("INSERT");
		acceptKeyword("INTO");
		InsertStatement st = new InsertStatement();
		st.table = table(st, false);
		List<String> names = new ArrayList<String>();
		if (acceptSymbol("(")) {
			do {
				names.add(columnName());
			} while (acceptSymbol(","));
			expectSymbol(")");
		}
		expectKeyword("VALUES");
		expectSymbol("(");
		do {
			st.values.add(expression());
		} while (acceptSymbol(","));
		expectSymbol(")");
		// Counts are checked only when a name list is written; without one the values stay unnamed
		// and st.columns stays empty.
		if (!names.isEmpty() && names.size() != st.values.size())
			throw new ProcessingException("Parse", "INSERT names " + names.size() + " columns but gives " + st.values.size() + " values.");
		for (int i = 0; i < names.size(); i++) {
			// Each named column is paired by position with its value expression.
			ColumnExpression c = new ColumnExpression(null, names.get(i));
			c.setValueExpression(st.values.get(i));
			st.columns.add(c);
		}
		return st;
	}

	/** A column name, keeping the last part of a qualified name. */
	private String columnName() throws ProcessingException {
		// Both t.Name and s.t.Name give Name.
		String name = identifier();
		while (acceptSymbol("."))
			name = identifier();
		return name;
	}

	private UpdateStatement update() throws ProcessingException {
		expectKeyword("UPDATE");
		UpdateStatement st = new UpdateStatement();
		st.table = table(st, false);
		expectKeyword("SET");
		do {
			ColumnExpression c = new ColumnExpression(null, columnName());
			expectSymbol("=");
			c.setValueExpression(expression());
			st.columns.add(c);
		} while (acceptSymbol(","));
		if (acceptKeyword("WHERE"))
			st.criteria = expression();
		return st;
	}

	private DeleteStatement delete() throws ProcessingException {
		expectKeyword("DELETE");
		acceptKeyword("FROM");
		DeleteStatement st = new DeleteStatement();
		st.table = table(st, false);
		if (acceptKeyword("WHERE"))
			st.criteria = expression();
		return st;
	}

	private DdlStatement ddl() throws ProcessingException {
		// The token is the CREATE, ALTER or DROP that statement matched, and it is mapped to a
		// StatementType by name.
		StatementType type = StatementType.valueOf(next().text.toUpperCase(Locale.ROOT));
		expectKeyword("TABLE");
		DdlStatement st = new DdlStatement(type);
		st.table = table(st, false);
		// DROP TABLE reads nothing after the table name.
		if (type == StatementType.CREATE) {
			expectSymbol("(");
			do {
				st.definitions.add(columnDefinition());
			} while (acceptSymbol(","));
			expectSymbol(")");
		} else if (type == StatementType.ALTER) {
			expectKeyword("ADD");
			// This accepts both ALTER TABLE t ADD a INT, b INT and ADD (a INT, b INT). Each item
			// may repeat ADD and carry COLUMN.
			boolean list = acceptSymbol("(");
			do {
				acceptKeyword("ADD");
				acceptKeyword("COLUMN");
				st.definitions.add(columnDefinition());
			} while (acceptSymbol(","));
			if (list)
				expectSymbol(")");
		}
		return st;
	}

	private ColumnDefinition columnDefinition() throws ProcessingException {
		ColumnDefinition d = new ColumnDefinition();
		d.name = identifier();
		// The data type is read as a name, so a reserved word is accepted as a type only when
		// quoted.
		d.dataType = identifier();
		if (acceptSymbol("(")) {
			d.size = integer();
			if (acceptSymbol(","))
				d.scale = integer();
			expectSymbol(")");
		}
		// Options may come in any order and may repeat, and the last one wins: NOT NULL followed
		// by NULL leaves the column nullable.
		while (true) {
			if (acceptKeyword("COLLATE")) {
				d.collation = peek().kind == STRING ? next().text : identifier();
			} else if (acceptKeyword("DEFAULT")) {
				// DEFAULT needs a constant or a bound parameter; an unbound ? gives a null value
				// and the error below. DEFAULT -1 works through unaryMinusLiteral.
				SqlLiteral value = primary().getValue();
				if (value == null)
					throw new ProcessingException("Parse", "The DEFAULT of column " + d.name + " is not a constant.");
				d.defaultValue = value.asString(null);
			} else if (acceptKeyword("NOT")) {
				expectKeyword("NULL");
				d.nullable = false;
			} else if (acceptKeyword("NULL")) {
				d.nullable = true;
			} else if (acceptKeyword("PRIMARY")) {
				expectKeyword("KEY");
				d.primaryKey = true;
			} else {
				return d;
			}
		}
	}

	private ExecStatement exec() throws ProcessingException {
		next();
		ExecStatement st = new ExecStatement();
		st.procedureName = columnName();
		// EXEC takes its inputs without parentheses, and they run to the end or to a semicolon.
		if (peek().kind != END && !peekSymbol(";"))
			inputs(st);
		return st;
	}

	private ExecStatement call() throws ProcessingException {
		ExecStatement st = new ExecStatement();
		st.procedureName = columnName();
		if (acceptSymbol("(")) {
			if (!acceptSymbol(")")) {
				inputs(st);
				expectSymbol(")");
			}
		}
		return st;
	}

	/** Inputs: @name = value, name = value, or value. */
	private void inputs(ExecStatement st) throws ProcessingException {
		do {
			Token t = peek();
			// A name followed by = is detected with two-token lookahead. A VARIABLE's text has no
			// @, so @id = 5 and id = 5 both use the key id.
			if ((t.kind == VARIABLE || t.kind == IDENT || t.kind == QUOTED) && peek(1).kind == SYMBOL && peek(1).text.equals("=")) {
				next();
				next();
				st.namedInputs.put(t.text, expression());
			} else {
				// Anything else is positional, and named and positional inputs may be mixed in one
				// list.
				st.positionalInputs.add(expression());
			}
		} while (acceptSymbol(","));
	}

	// ---- expressions, loosest first: OR, AND, NOT, comparison, + -, * /, unary minus

	private SqlExpression expression() throws ProcessingException {
		SqlExpression left = and();
		while (acceptKeyword("OR"))
			left = new BinaryExpression(BinaryOperator.OR, left, and());
		return left;
	}

	private SqlExpression and() throws ProcessingException {
		SqlExpression left = not();
		while (acceptKeyword("AND"))
			left = new BinaryExpression(BinaryOperator.AND, left, not());
		return left;
	}

	private SqlExpression not() throws ProcessingException {
		if (acceptKeyword("NOT"))
			return new UnaryExpression(UnaryExpression.Operator.NOT, not());
		return predicate();
	}

	private SqlExpression predicate() throws ProcessingException {
		SqlExpression left = additive();
		Token t = peek();
		if (t.kind == SYMBOL) {
			BinaryOperator op = null;
			switch (t.text) {
			case "=": op = BinaryOperator.EQUAL; break;
			case "<>": case "!=": op = BinaryOperator.NOT_EQUAL; break;
			case "<": op = BinaryOperator.LESS; break;
			case ">": op = BinaryOperator.GREATER; break;
			case "<=": op = BinaryOperator.LESS_EQUAL; break;
			case ">=": op = BinaryOperator.GREATER_EQUAL; break;
			default:
			}
			if (op != null) {
				next();
				// Only one comparison is read per predicate, so in a = b = c the second = is left
				// over and parsing fails.
				return BinaryExpression.of(op, left, additive());
			}
		}
		if (acceptKeyword("IS")) {
			boolean negated = acceptKeyword("NOT");
			expectKeyword("NULL");
			return new UnaryExpression(negated ? UnaryExpression.Operator.IS_NOT_NULL : UnaryExpression.Operator.IS_NULL, left);
		}
		// A NOT here counts only when LIKE follows it. A NOT LIKE b is built as NOT around the
		// LIKE expression.
		boolean negated = peekKeyword("NOT") && isKeyword(peek(1), "LIKE");
		if (negated)
			next();
		if (acceptKeyword("LIKE")) {
			SqlExpression like = new BinaryExpression(BinaryOperator.LIKE, left, additive());
			return negated ? new UnaryExpression(UnaryExpression.Operator.NOT, like) : like;
		}
		return left;
	}

	private SqlExpression additive() throws ProcessingException {
		SqlExpression left = multiplicative();
		while (true) {
			if (acceptSymbol("+"))
				left = new BinaryExpression(BinaryOperator.PLUS, left, multiplicative());
			else if (acceptSymbol("-"))
				left = new BinaryExpression(BinaryOperator.MINUS, left, multiplicative());
			else if (acceptSymbol("||"))
				left = new BinaryExpression(BinaryOperator.CONCAT, left, multiplicative());
			else
				return left;
		}
	}

	private SqlExpression multiplicative() throws ProcessingException {
		SqlExpression left = unary();
		while (true) {
			if (acceptSymbol("*"))
				left = new BinaryExpression(BinaryOperator.MULTIPLY, left, unary());
			else if (acceptSymbol("/"))
				left = new BinaryExpression(BinaryOperator.DIVIDE, left, unary());
			else if (acceptSymbol("%"))
				left = new BinaryExpression(BinaryOperator.MODULO, left, unary());
			else
				return left;
		}
	}

	private SqlExpression unary() throws ProcessingException {
		if (acceptSymbol("-")) {
			// A minus directly before a number is folded into the literal, so -5 gives the literal
			// -5 rather than NEGATE applied to 5.
			if (peek().kind == NUMBER)
				return new SqlLiteral(LiteralType.NUMBER, "-" + next().text);
			return new UnaryExpression(UnaryExpression.Operator.NEGATE, unary());
		}
		// A leading plus sign is dropped.
		acceptSymbol("+");
		return primary();
	}

	private SqlExpression primary() throws ProcessingException {
		Token t = peek();
		switch (t.kind) {
		case STRING:
			next();
			return new SqlLiteral(LiteralType.STRING, t.text);
		case NUMBER:
			next();
			return new SqlLiteral(LiteralType.NUMBER, t.text);
		case SYMBOL:
			if (acceptSymbol("?")) {
				// Parameters are numbered from 1 in the order they appear in the text.
				SqlParameter p = new SqlParameter(parameters.size() + 1);
				parameters.add(p);
				return p;
			}
			if (acceptSymbol("(")) {
				SqlExpression e;
				// A parenthesised SELECT becomes a subquery node; any other parenthesised content
				// is a grouped expression.
				if (peekKeyword("SELECT"))
					e = new SubqueryColumn(select());
				else
					e = expression();
				expectSymbol(")");
				return e;
			}
			// unary consumes a minus before primary runs, so this branch serves direct calls to
			// primary, such as DEFAULT -1.
			if (unaryMinusLiteral())
				return new SqlLiteral(LiteralType.NUMBER, "-" + next().text);
			throw error("a value");
		case IDENT:
			String word = t.text.toUpperCase(Locale.ROOT);
			if (word.equals("NULL") || word.equals("TRUE") || word.equals("FALSE")) {
				next();
				return word.equals("NULL") ? new SqlLiteral(LiteralType.NULL, null) : new SqlLiteral(LiteralType.BOOLEAN, word.toLowerCase(Locale.ROOT));
			}
			// A name is a function call only when ( follows it and the name is not reserved.
			if (peek(1).kind == SYMBOL && peek(1).text.equals("(") && !RESERVED.contains(word))
				return function();
			return column();
		case QUOTED:
			return column();
		default:
			throw error("a value");
		}
	}

	/** A minus sign before a number, as in DEFAULT -1. */
	private boolean unaryMinusLiteral() {
		if (peekSymbol("-") && peek(1).kind == NUMBER) {
			next();
			return true;
		}
		return false;
	}

	private SqlFunction function() throws ProcessingException {
		String name = next().text;
		expectSymbol("(");
		List<SqlExpression> args = new ArrayList<SqlExpression>();
		String options = "";
		// COUNT(*) stores * as a ColumnExpression, which SqlFunction.isStar recognises.
		if (acceptSymbol("*")) {
			args.add(new ColumnExpression(null, "*"));
		} else if (!peekSymbol(")")) {
			// DISTINCT is read only directly after the opening parenthesis.
			if (acceptKeyword("DISTINCT"))
				options = "DISTINCT";
			do {
				args.add(expression());
			} while (acceptSymbol(","));
		}
		expectSymbol(")");
		// The alias is left null here; selectItem sets the display name when the call is a select
		// item.
		return new SqlFunction(name, null, args, false, options);
	}

	private ColumnExpression column() throws ProcessingException {
		String first = identifier();
		if (!acceptSymbol("."))
			return new ColumnExpression(null, first);
		String second = identifier();
		while (acceptSymbol(".")) {
			first = second;
			second = identifier();
		}
		// Only the last two dotted parts are kept: s.t.c gives table t and column c.
		return new ColumnExpression(first, second);
	}
}
