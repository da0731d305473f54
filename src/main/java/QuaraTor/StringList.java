package QuaraTor;

import java.util.ArrayList;

/**
 * A list of strings that reports its size as a count.
 */
public class StringList extends ArrayList<String> {
	public int getCount() {
		return size();
	}
}
