package QuaraTor;

/** The kind of a parsed statement. */
public enum StatementType {
	SELECT, INSERT, UPDATE, DELETE, CREATE, ALTER, DROP, EXEC
}
