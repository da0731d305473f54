package QuaraTor;

/**
 * A script attribute value with references in brackets, such as "[_input.Scope]": each reference
 * is replaced by the value the context holds for it, or by nothing when it holds none.
 */
public class Expression {
  private final String text;
  private final ScriptElement source;

  public Expression(String text, ScriptElement source) {
    this.text = text;
    this.source = source;
  }

  /** For the SQL nodes that extend it. */
  protected Expression() {
    this(null, null);
  }

  /** The constant value: for a script expression, its text. */
  public SqlLiteral getValue() throws ProcessingException {
    return new SqlLiteral(LiteralType.STRING, text);
  }

  public String evaluate(ScriptContext context) throws ProcessingException {
    if (text == null) {
      return "";
    }
    StringBuilder out = new StringBuilder();
    int i = 0;
    while (i < text.length()) {
      char c = text.charAt(i);
      if (c == '\\' && i + 1 < text.length() && (text.charAt(i + 1) == '[' || text.charAt(i + 1) == ']')) {
        out.append(text.charAt(i + 1));
        i += 2;
      } else if (c == '[') {
        int end = text.indexOf(']', i);
        if (end < 0) {
          throw new ScriptError("Expression", "Missing ']' in '" + text + "'.", source);
        }
        String value = context.resolve(text.substring(i + 1, end).trim());
        out.append(value == null ? "" : value);
        i = end + 1;
      } else {
        out.append(c);
        i++;
      }
    }
    return out.toString();
  }
}
