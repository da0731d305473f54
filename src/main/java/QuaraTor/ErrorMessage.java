package QuaraTor;

/** The text of an error, with an optional numeric code (0 when none). */
public class ErrorMessage {
  private final String message;
  private final int code;

  public ErrorMessage(String message) {
    this(message, 0);
  }

  public ErrorMessage(String message, int code) {
    this.message = message;
    this.code = code;
  }

  public String getMessage() {
    return message;
  }

  public int getCode() {
    return code;
  }

  /** Builds a message from a pattern and its arguments (see MessageFormatter). */
  public static class Builder {
    private String message = "";
    private int code;

    public Builder format(String pattern, Object[] args) {
      message = MessageFormatter.format(pattern, args);
      return this;
    }

    public Builder code(int code) {
      this.code = code;
      return this;
    }

    public ErrorMessage build() {
      return new ErrorMessage(message, code);
    }
  }
}
