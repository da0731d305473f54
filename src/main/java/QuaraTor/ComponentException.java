package QuaraTor;

/**
 * Unchecked error of a component: a numeric code and a message.
 */
public class ComponentException extends RuntimeException {
	private final int code;

	public ComponentException(int code, String message) {
		super(message);
		this.code = code;
	}

	public ComponentException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
