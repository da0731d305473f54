package QuaraTor;

import java.sql.Types;

/** The kind of a literal, with the java.sql.Types code of its values. */
public enum LiteralType {
	STRING(Types.VARCHAR), NUMBER(Types.NUMERIC), BOOLEAN(Types.BOOLEAN), NULL(Types.NULL);

	private final int code;

	LiteralType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
