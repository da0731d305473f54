package QuaraTor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Base class for provider logic.
 */
public class ProviderBase {
    protected String charset = "utf-8";
    public static String wildcardChar = "%";
    protected boolean strictMode = true;
    protected String markup = null;
    protected String prefix = "";
    public Exception error;
    /**
     * Ascending primes used only by normalizeKeys to size its output table. The first entry larger
     * than twice the input size wins: 10 keys give 20, so 23 is used. Above 200 keys no entry is
     * larger, and the doubled size is used as is.
     */
    static int[] hashSizes = new int[] { 11, 23, 31, 43, 61, 83, 101, 127, 149, 163, 181, 211, 233, 251, 271, 293, 313, 347, 373, 401 };

    /**
     * Set the output markup.
     *
     */
    public void setMarkup(String markup)
    {
        this.markup = SettingsReader.normalize(markup);
    }

    /**
     * Throw any recorded errors.
     *
     */
    public void throwIfError() throws ProviderException
    {
        // Does nothing when no error is recorded. A recorded ProviderException is rethrown as the
        // same object, and any other exception is wrapped first. The field is not cleared, so
        // every later call throws again.
        if (error != null) {
            if (error instanceof ProviderException) {
                throw (ProviderException)error;
            }
            else {
                throw ExceptionUtil.wrap(error);
            }
        }
    }

    /**
     * Normalize a path to XPath format, keeping any indexes.
     */
    public static String normalizePath(String path)
    {
        return toXPath(path, false);
    }

    /**
     * Normalize our paths to XPath format.
     */
    public static String toXPath(String path, boolean stripIndexes)
    {
        // Null or empty input gives "", not "/", so callers can tell "no path" from "root".
        if (SettingsReader.isNullOrEmpty(path)) {
            return "";
        }
        
        // Do some replacements..
        path = path.replaceAll("\\\\", "/").replaceAll("\\*", wildcardChar);
        // Backslashes are already turned into slashes and "*" into wildcardChar, so this check
        // sees the final separators.
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        if (path.endsWith("/")) {
            // A lone "/" is returned at once. Any other trailing slash is dropped, so "a/b/" and
            // "/a/b" give the same result.
            if (path.length() == 1) {
                return path;
            }
            path = path.substring(0, path.length() - 1);
        }
        if (stripIndexes) {
            // Only a literal "[0]" is removed, wherever it appears. Other indexes are kept, so
            // "a[0]/b[2]" becomes "/a/b[2]".
            path = path.replaceAll("\\[0\\]", "");
        }
        
        // Pick out the node names..
        String[] pathParts = SettingsReader.split(path, "/");
        String result = "";
        for (int i = 0; i < pathParts.length; i++) {
            if (!SettingsReader.isNullOrEmpty(pathParts[i])) {
                // Everything up to the first colon of the name is dropped as a namespace prefix. With no
                // colon, indexOf gives -1 and substring starts at 0, keeping the whole name.
                int colon = pathParts[i].indexOf(':');
                String newName = pathParts[i];
                // Only the last segment, and only when "[" is not its first character, has its
                // predicate cleaned of whitespace and "&quot;". Brackets in earlier segments are
                // copied unchanged.
                if (i == pathParts.length-1 && pathParts[i].indexOf('[') > 0) {
                    int bracket = pathParts[i].indexOf('[');
                    if (colon > bracket) {
                        colon = -1;
                    }
                    newName = newName.substring(colon + 1, bracket);
                    String query = pathParts[i].substring(bracket);
                    query = SettingsReader.replaceAll(query, "\\s+|&quot;", "");
                    newName = newName + query;
                }
                else {
                    newName = newName.substring(colon + 1, newName.length());
                }
                result += "/" + newName;
            }
        }
        
        return result;
    }

    /**
     * Copy the incoming table with its keys normalized to XPath form,
     * optionally lowercasing the values.
     */
    public Hashtable normalizeKeys(Hashtable input, boolean toLowercase, boolean stripIndexes)
    {
        // A null input gives an empty table rather than null, so callers can enumerate the result
        // without a check.
        if (input == null) {
            return new Hashtable(1);
        }
        
        int bestHashSize = input.size() * 2;
        for (int i = 0; i < hashSizes.length; i++) {
            if (hashSizes[i] > bestHashSize) {
                bestHashSize = hashSizes[i];
                break;
            }
        }
        Hashtable output = new Hashtable(bestHashSize);
        Enumeration e = input.keys();
        while (e.hasMoreElements()) {
            String key = (String)e.nextElement();
            String value = (String)input.get(key);
            // Keys that normalize to the same XPath collide. The one enumerated last wins, and
            // Hashtable gives no enumeration order.
            key = toXPath(key, stripIndexes);
            if (toLowercase) {
                // Values are cast to String. Hashtable holds no null values, so this never sees
                // null.
                value = value.toLowerCase();
            }
            output.put(key, value);
        }
        
        return output;
    }

    /**
     * Verify that the output markup matches the requested XML-style input markup.
     * 
     * @throws ProviderException
     */
    protected void checkMarkup() throws ProviderException
    {
        // The markup must contain "xml" qualified with this.prefix. When it does, it is cleared,
        // so each value passed to setMarkup is checked only once. A null markup passes.
        if (markup != null && !markup.contains(SettingsReader.qualifyName(this.prefix, "xml"))) {
            throw ErrorFactory.create(ErrorCategory.DATA_SOURCE, 327685, "Invalid XML markup. Expected xml, but instead found [{0}].", markup);
        }
        if (markup != null) {
            markup = null;
        }
    }

    /**
     * Provide a mapping that links attributes to their element names.
     * 
     */
    public class AttributeMap {
        private HashMap<String, String[]> attributes = new HashMap<String, String[]>();
        
        /**
         * Add the named node to our map.
         * 
         * @param name
         * @param attrs
         */
        public void putAttributes(String name, XmlAttributes attrs)
        {
            // Elements without attributes get no entry, so expandAttributes returns null for them,
            // not an empty array.
            int attrLength = attrs.getLength();
            if (attrLength == 0) {
                return;
            }
            String[] newList = new String[attrLength];
            for (int i = 0; i < attrLength; i++) {
                // Each attribute becomes a predicate. id=5 gives "[@id=5]", and expandAttributes
                // turns that into "item[@id=5]". Values are inserted without quoting.
                newList[i] = "[@" + attrs.getName(i) + "=" + attrs.getValue(i) + "]";
            }
            // Replaces any earlier list stored under the same name.
            attributes.put(name, newList);
        }

        /**
         * Remove the named node from our map.
         * 
         * @param name
         */
        public void removeAttributes(String name)
        {
            attributes.remove(name);
        }

        /**
         * Get a list of the attributes for this element.
         * 
         * @param name
         */
        public String[] expandAttributes(String name)
        {
            if (!attributes.containsKey(name)) {
                return null;
            }
            
            String[] input = attributes.get(name);
            String[] output = new String[input.length];
            for (int i = 0; i < input.length; i++) {
                output[i] = name + input[i];
            }
            return output;
        }
    }

    /**
     * A stack of element names that also counts repeated names at each depth.
     * 
     */
    public class NameStack {
        /**
         * Four parallel arrays indexed by depth. They always share one capacity and grow together.
         */
        private String[] names = new String[16];
        private int[] counts = new int[16];
        private ArrayList[] itemLists = new ArrayList[16];
        private ArrayList[] countLists = new ArrayList[16];
        private int capacity = 16;
        private int depth = 0;
        
        /**
         * Add the given name to the stack.
         * 
         * @param name
         */
        public void push(String name)
        {
            if (depth == capacity) {
                // Capacity doubles (16, 32, 64, ...). Only the first depth entries are copied,
                // since slots above the top are rebuilt on push.
                capacity *= 2;
                String[] newNames = new String[capacity];
                System.arraycopy(names, 0, newNames, 0, depth);
                names = newNames;
                int[] newCounts = new int[capacity];
                System.arraycopy(counts, 0, newCounts, 0, depth);
                counts = newCounts;
                ArrayList[] newItems = new ArrayList[capacity];
                System.arraycopy(itemLists, 0, newItems, 0, depth);
                itemLists = newItems;
                ArrayList[] newItemCounts = new ArrayList[capacity];
                System.arraycopy(countLists, 0, newItemCounts, 0, depth);
                countLists = newItemCounts;
            }
            
            // Keep track of the number of times we see this particular node..
            if (itemLists[depth] == null) {
                // itemLists/countLists at a depth record the names already seen among siblings
                // there. Counts start at 0: pushing a, b, pop, b gives the second b a count of 1.
                itemLists[depth] = new ArrayList();
                countLists[depth] = new ArrayList();
            }
            int newCount = 0;
            int i = itemLists[depth].indexOf(name);
            if (i >= 0) {
                newCount = (Integer)countLists[depth].get(i);
                newCount++;
                countLists[depth].set(i, newCount);
            }
            else {
                itemLists[depth].add(name);
                countLists[depth].add(newCount);
            }
            
            // Push the item onto the stack.
            names[depth] = name;
            counts[depth] = newCount;
            depth++;
        }

        /**
         * Go up one level in our stack.
         * 
         */
        public void pop()
        {
            // Popping an empty stack is a no-op.
            if (depth <= 0) {
                return;
            }
            if (depth < itemLists.length) {
                // Clears the sibling record of the closed element's children. Same-named children
                // of the next element then count from 0 again. The record at the popped element's
                // own depth is kept, so its siblings keep counting. The length guard covers a full
                // stack.
                itemLists[depth] = null;
                countLists[depth] = null;
            }
            depth--;
        }

        /**
         * Get the name of the node at this depth.
         * 
         * @param depth
         */
        public String nameAt(int depth)
        {
            // No check against the current depth. Slots above it hold values left from earlier
            // pushes.
            return names[depth];
        }

        /**
         * Get the current number of occurrences at the top of the stack, or -1 if it is empty.
         */
        public int topCount()
        {
            if (depth == 0) {
                return -1;
            }
            return counts[depth-1];
        }

        /**
         * Get the occurrence count for the node at this depth.
         * 
         * @param depth
         */
        public int countAt(int depth)
        {
            return counts[depth];
        }

        /**
         * Get the size of the current stack.
         */
        public int size()
        {
            return depth;
        }
    }
}
