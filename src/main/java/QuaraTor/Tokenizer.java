package QuaraTor;

/**
 * Splits text at any of a set of delimiter characters. Runs of delimiters give no empty tokens;
 * with setReturnDelimiters(true) each delimiter is a token of its own.
 */
public class Tokenizer {
  private String text = "";
  private String delimiters = "";
  private boolean returnDelimiters;
  private int position;

  public void init(String text, String delimiters) {
    this.text = text == null ? "" : text;
    this.delimiters = delimiters == null ? "" : delimiters;
    this.position = 0;
  }

  public void setReturnDelimiters(boolean returnDelimiters) {
    this.returnDelimiters = returnDelimiters;
  }

  private boolean isDelimiter(int i) {
    return delimiters.indexOf(text.charAt(i)) >= 0;
  }

  private void skipDelimiters() {
    while (!returnDelimiters && position < text.length() && isDelimiter(position)) {
      position++;
    }
  }

  public boolean hasMoreTokens() {
    skipDelimiters();
    return position < text.length();
  }

  /** The next token; null when there is none. */
  public String nextToken() {
    if (!hasMoreTokens()) {
      return null;
    }
    int start = position;
    if (isDelimiter(position)) {
      return text.substring(start, ++position);
    }
    while (position < text.length() && !isDelimiter(position)) {
      position++;
    }
    return text.substring(start, position);
  }
}
