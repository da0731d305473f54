package QuaraTor;

import java.util.ArrayList;
import java.util.List;

/**
 * The attributes of one XML element, in document order.
 */
public class XmlAttributes {
    private final List<String[]> items = new ArrayList<String[]>();

    /** Adds an attribute after the others. */
    public void add(String name, String value)
    {
        items.add(new String[] { name, value });
    }

    public int getLength()
    {
        return items.size();
    }

    public String getName(int index)
    {
        return items.get(index)[0];
    }

    public String getValue(int index)
    {
        return items.get(index)[1];
    }
}
