package QuaraTor;

/** A column of CREATE TABLE or ALTER TABLE ADD. size and scale are -1 when not written. */
public class ColumnDefinition {
	public String name;
	public String dataType;
	public int size = -1;
	public int scale = -1;
	public String collation = "";
	/** The default as text (a string literal without quotes), or null. */
	public String defaultValue;
	public boolean nullable = true;
	public boolean primaryKey;

	String toSql() {
		StringBuilder sb = new StringBuilder(SqlParser.quote(name)).append(' ').append(dataType);
		if (size >= 0)
			sb.append('(').append(size).append(scale >= 0 ? "," + scale : "").append(')');
		if (collation != null && !collation.isEmpty())
			sb.append(" COLLATE ").append(collation);
		if (defaultValue != null)
			sb.append(" DEFAULT '").append(defaultValue.replace("'", "''")).append('\'');
		if (!nullable)
			sb.append(" NOT NULL");
		if (primaryKey)
			sb.append(" PRIMARY KEY");
		return sb.toString();
	}
}
