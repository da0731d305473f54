package QuaraTor;

/**
 * One config call: "Name" reads a setting, "Name=value" sets it. A name may end with an index,
 * "Name[2]". Names match ignoring case.
 */
public class ConfigRequest {
	private final String name;
	private final String value;
	private final int index;

	public ConfigRequest(String text) {
		if (text == null)
			text = "";
		int eq = text.indexOf('=');
		String n = (eq < 0 ? text : text.substring(0, eq)).trim();
		value = eq < 0 ? null : text.substring(eq + 1);
		int i = 0;
		int open = n.indexOf('[');
		if (open > 0 && n.endsWith("]")) {
			try {
				i = Integer.parseInt(n.substring(open + 1, n.length() - 1).trim());
			} catch (NumberFormatException e) {
				throw new ComponentException(-1, "Bad index in config name: " + n + ".");
			}
			n = n.substring(0, open).trim();
		}
		name = n;
		index = i;
	}

	public String getName() {
		return name;
	}

	public boolean matches(String name) {
		return this.name.equalsIgnoreCase(name);
	}

	/** True when no value was given. */
	public boolean isGet() {
		return value == null;
	}

	public String getString() {
		return value == null ? "" : value;
	}

	/** "true" (any case) or "1" is true; anything else false. */
	public boolean getBoolean() {
		String v = getString().trim();
		return v.equalsIgnoreCase("true") || v.equals("1");
	}

	/** The index after the name, 0 when there is none. */
	public int getIndex() {
		return index;
	}
}
