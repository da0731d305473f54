package QuaraTor;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A node in a JSON element tree, holding its name, text and a linked list
 * of child {@link JsonPathNode} instances.
 */
public class JsonPathNode extends CloneableObject {
	/**
	 * The tree is a doubly linked sibling list with first and last child pointers; insertAfter
	 * keeps childCount in step.
	 */
	private JsonPathNode parent;

	private JsonPathNode prevSibling;

	private JsonPathNode nextSibling;

	private JsonPathNode firstChild;

	private JsonPathNode lastChild;

	StringBuffer textValue = new StringBuffer();

	int startIndex;

  int endIndex;

  int currentIndex;

  boolean flagged = false;
  
	private int childCount = 0; 

	/** The node name */
	private String name = "";
	
	/**
	 * Set by positional selection and used as the path segment when the name is empty.
	 */
	private int ordinal = 0;

  private int sequence = 0;

	/**
	 * Creates an empty node.
	 */
	public JsonPathNode() {
	}

	/**
	 * Creates an unnamed node with the given parent.
	 */
	public JsonPathNode(JsonPathNode parent, int index) {
		this(parent, "", index);
	}
	
	/**
	 * Creates a named node with the given parent.
	 */
	public JsonPathNode(JsonPathNode parent, String name, int index) {
		this.name = name;
		this.parent = parent;
		startIndex = index;
		currentIndex = index;
	}

	/**
	 * Returns the sequence number of this node.
	 */
	public int getPosition() {
		return getSequence();
	}

  public int getSequence() {
    return sequence;
  }

  public void setSequence(int sequence) {
    this.sequence = sequence;
  }

	/**
	 * Returns the node name.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	private String keySegment() {
		if (name.length() > 0)
			return name;
		else
			return "[" + ordinal + "]";
	}

	public String getPath( boolean jsonPath ) {
		// true yields getJsonPath and false yields getIndexedPath.
		return (jsonPath ? getJsonPath() : getIndexedPath());
	}

	/**
	 * Returns the slash-separated path of this node.
	 */
	public String getIndexedPath() {
		String path = "";
		if (parent != null)
			path = parent.getIndexedPath();

		// For example, a node "json" with an unnamed child of ordinal 0 gives "/json/[0]".
		path += "/" + keySegment();

		return path;
	}

	private String jsonSegment() {
		if (name.length() > 0) {
			// A node named "json" becomes the "$" root, so json → items → [0] gives $['items'][0].
			if (name.equals("json")) {
				return "$";
			}
			else {
				return "[" + '\'' + name + '\'' + "]";
			}
		}

		return "[" + ordinal + "]";
	}

	/**
	 * Returns the JSON path of this node, e.g. $['items'][0].
	 */
	public String getJsonPath() {
		String path = "";
		if (parent != null)
			path = parent.getJsonPath();

		return (path + jsonSegment());
	}

	/**
	 * Gets the first child of this node.
	 */
	public JsonPathNode getFirstChild() {
		return firstChild;
	}

	/**
	 * Gets the next sibling node.
	 */
	public JsonPathNode getNextSibling() {
		return nextSibling;
	}

	/**
	 * Gets the parent node or null if the node has no parent.
	 */
	public JsonPathNode getParent() {
		return parent;
	}

	/**
	 * Returns the number of children belonging to this node.
	 */
	public int getChildCount() {
		return childCount;
	}

	public Vector getChildren() {
		Vector oList = new Vector(childCount);
		JsonPathNode child = firstChild;
		
		while (child != null) {
			// Children are returned as detached copies with no parent or sibling links. Each keeps
			// its name, text, startIndex and sequence.
			JsonPathNode node = new JsonPathNode(null, child.name, child.startIndex);
			node.setText(child.getText());
			node.setSequence(child.getPosition());
			
			oList.add(node);
			
			child = child.nextSibling;
		}
		
		return oList;
	}

	/**
	 * Returns the node selected by the given path tokens. Supports name
	 * matches, positional keys and a few navigation tokens.
	 */
	public JsonPathNode select(StringTokenizer path, boolean self, boolean rooted) {
		JsonPathNode selected = null;
		String name = path.nextToken();
		
		if (name.equals(".")) {
			selected = this;
		}
		else if (name.equals("..") || name.equals("Parent::") || name.equals("++")) {
			selected = parent;
		}
		else if (name.equals("next()") || name.equals("following-sibling::*[1]")) {
			selected = nextSibling;	
		}
		else if (name.equals("prev()") || name.equals("preceding-sibling::*[1]")) {
			selected = prevSibling;	
		}
		else if (name.equals("last()")) {
			 selected = this;
			 while (selected.nextSibling != null) {
				 selected = selected.nextSibling;
			 }
		}
		else if (name.equals("child::*[1]") || name.equals("--")) {
			selected = firstChild;
		}
		else {
			String[] index = { "" };
			name = splitKey(name, index);
			
			String key = index[0];
			
			// In self mode the name is not searched among children. A named lookup with no
			// matching child returns null.
			if (( !StringUtil.isEmpty(name) ) && !self) {
				// check children for a name match
				selected = firstChild;
				while (selected != null) {
					if (selected.matchesName(name))
						break;
					
					selected = selected.nextSibling;
				}
				if (selected == null)
					return null;
			}

			if (key.length() > 0) {
				// With no name, the position counts among this node's own children.
				if (selected == null)
					selected = this;
				
				// positional matching e.g [1] or [last()]
				selected = selected.selectIndexed(key, self, rooted);
				if (selected == null)
					return null;
			}
		}
		
		// In self mode a matching name replaces any selection made above with this node.
		if (self && matchesName(name)) {
			selected = this;
		}
		
		// The remaining tokens are resolved from the selected node with self turned off.
		if (path.hasMoreTokens() && selected != null) {
			// process the remaining path tokens from the selected node
			return selected.select( path, false, rooted );
		}
		
		return selected;
	}
	
	// Resolves a positional key such as 2 or last()-1 among the children
	private JsonPathNode selectIndexed(String key, boolean self, boolean rooted) {
		int idx = 0;
		JsonPathNode node = null;
		
		if (isNumeric(key)) {
			idx = parseIndex(key);
			// rooted shifts a 0-based key to 1-based, so key "0" selects the first child. Without
			// rooted, key "1" does.
			if (rooted)
				idx++;
			
			// Positions outside 1..childCount return null.
			if (idx < 1 || idx > childCount)
				return null;
			
			if (self) {
				// In self mode only position 1 matches, and it returns this node.
				if (idx != 1) 
					return null;
				
				return this;
			}
			
			// walk children until the position is reached
			node = firstChild;
			while (node != null)
			{
				if (--idx == 0) {
					break;
				}

				node = node.nextSibling;
			}
			
			// The ordinal receives the key as written, not the rooted-shifted position.
			node.ordinal = parseIndex(key);
		}
		else if (key.startsWith("last()")) {
			int offset = 0;
			int s = 0;
			// position is relative to the last child e.g. last()-1 for the 2nd last child
			if ((s = key.indexOf('-')) > -1) {
				key = key.substring( s + 1 ).trim();
				if (!isNumeric(key))
					return null;
				offset = parseIndex(key);
			}
			
			// start from the tail
			node = lastChild;
			if (node == null)
				return null;
			// For example, with 5 children, last()-1 gives startIdx 4.
			int startIdx = node.parent.childCount - offset;

			// walk back over the offset
			while (node != null)
			{
				if (offset-- == 0)
					break;
				
				node = node.prevSibling;
			}
			if (node == null)
				return null;
			
			node.ordinal = startIdx;
		}
		else
			return null;
		
		return node;
	}

	/**
	 * Recursively resolves the path segments to a node, matching names and
	 * positional keys among the children.
	 */
	public JsonPathNode find(PathSegments segments) {
		JsonPathNode node = null;
		String name = segments.nextSegment();
			
		if (name.equals("@") || name.equals("$")) {
			node = this;
		}
		else if (name.equals("..")) {
			return null;
		}
		else {
			int idx = 0;
			int s = 0;
			String[] index = { "" };
			name = splitKey(name, index);
			
			String key = index[0];
			
			if (key.length() > 0 && firstChild != null) {

				if (isNumeric(key)) {
					idx = parseIndex(key);
					// The key is 0-based and is counted among children whose name matches. Key "1"
					// with name "a" selects the second child named a.
					if (idx < 0 || idx >= childCount)
						return null;
					
					// walk children until the position among matching names is reached
					node = firstChild;
					while (node != null)
					{
						if (node.matchesName(name)) {
							idx--;
						}
					
						if (idx < 0 ) {
							break;
						}
	
						node = node.nextSibling;
					}
					if (node == null)
						return null;
					
					node.ordinal = parseIndex(key);
			
				}
				else if (key.startsWith("last()")) {
					int offset = 0;
					// position is relative to the last child e.g. last()-1 for the 2nd last child
					if ((s = key.indexOf("-")) > -1) {
						key = key.substring( s + 1 ).trim();
						if (!isNumeric(key))
							return null;
						offset = parseIndex(key);
					}

					node = lastChild;
					// lastChild is non-null here because firstChild was checked above.
					int startIdx = node.parent.childCount - offset;
					while (node != null)
					{
						// count back over matching names
						if (node.matchesName(name)) {
							if (offset == 0) 
								break;
							
							offset--;
						}
	
						node = node.prevSibling;
					}
					if (node == null)
						return null;
					
					node.ordinal = startIdx;
				}
				else {
					return null;
				}
			}
			else {
				// walk children until a name match is found
				node = firstChild;
				// With no key, this finds the first child whose name matches, or null.
				while (node != null && !node.matchesName(name))
				{
					node = node.nextSibling;
				}
			}
		}
		
		// The remaining segments are resolved from the matched node.
		if (segments.hasMore() && node != null) {
			return node.find(segments);
		}

		return node;
	}
	
	public boolean matchesName(String name) {
		// An empty name or "*" matches any node; other names match case-insensitively.
		return (name.length() == 0 || name.equals("*") || this.name.equalsIgnoreCase(name));
	}

	/**
	 *  Splits a name from its bracketed index; the index is returned in index[0].
	 *  Backslash escapes brackets and backslashes.
	 */
	private static String splitKey(String name, String[] index) {
		if (name.contains("\\")) {
			int next = 0;
			char ch = 0;
			StringBuffer xpathContent = new StringBuffer();
			
			for (int i = 0; i < name.length(); i++)
			{
				ch = name.charAt(i); 
				
				// For example, "a\[b" becomes "a[b". A backslash before any other character is
				// kept.
				if ( ch == '\\' && (i + 1) < name.length()) {
					next = name.charAt( i + 1 );
					if (next == '[' || next == ']' || next == '\\') {
						xpathContent.append(name.charAt(++i));
					}
					else {
						xpathContent.append(ch);
					}
				}
				else if (ch == '[') {
					// The index is the text up to the next "]". Anything after it is dropped.
					int brkEnd = name.indexOf("]", i);
					// A "[" with no later "]" stays in the name as text.
					if (brkEnd > i) {
						index[0] = name.substring(i + 1, brkEnd);
						break;
					}
					xpathContent.append(ch);
				}
				else {
					xpathContent.append(ch);
				}
			}
			
			return xpathContent.toString(); 
		}

		// For example, "items[2]" returns "items" and sets index[0] to "2".
		if (name.contains("[")) {
			// find offset of open and closing brackets
			int start = name.indexOf("[");
			int end = name.indexOf("]", start);
			if (end > start) {
				// get value contained in brackets
				index[0] = name.substring( start + 1, end );
				return name.substring(0, start);
			}
		}
		
		return name;
	}

  private static boolean isNumeric(String str) {
    // Only digits are accepted; a key such as "-1" or " 1" is not numeric.
    for (int i = 0; i < str.length(); i++)
    {
      if (!Character.isDigit(str.charAt(i)))
        return false;
    }
    return true;
  }
  
  private static int parseIndex(String str) {    
    int result = 0;

    for (int i = 0; i < str.length(); i++)
    {
      // For example, "42" gives 4 × 10 + 2 = 42.
      result = 10 * result + (str.charAt(i) - '0');
    }

    return result;
  }

	public void addChild(JsonPathNode child) {
		// The parent is set first, then the child is appended after the current last child.
		child.parent = this;
	  insertAfter(lastChild, child );
	}
	
	private void insertAfter(JsonPathNode anchor, JsonPathNode newChild) {
		// childCount is incremented on every path, including a prepend.
		childCount++;
	  // Any missing anchor falls back to prepend. With addChild this happens only for the first
	  // child.
	  if (firstChild == null || lastChild == null || anchor == null) {
	    prependChild(newChild);
	  }
	  else {
	    JsonPathNode n2 = anchor.nextSibling;
	    anchor.nextSibling = newChild;
	    newChild.prevSibling = anchor;
	    newChild.nextSibling = n2;
	    if (n2 == null) {
	      lastChild = newChild;
	    }
	  }
	}

	private void prependChild(JsonPathNode newChild) {
	  if (firstChild == null) {
	    // No children yet.
	    lastChild = newChild;
	    firstChild = newChild;
	    newChild.prevSibling = null;
	    newChild.nextSibling = null;
	  }
	  else {
	    newChild.nextSibling = firstChild;
	    firstChild.prevSibling = newChild;
	    firstChild = newChild;
	  }
	}

	/**
	 * Retrieves the first child matching the given name.
	 */
	public JsonPathNode findChild(String name) {
		JsonPathNode child = firstChild;
		while (child != null) {
			if (child.matchesName(name))
				return child;

			child = child.nextSibling;
		}
		return null;
	}

	/**
	 * Retrieves a child by index position.
	 */
	public JsonPathNode getChildAt(int pos) {
		JsonPathNode node = firstChild;

		// A position past the end returns null; zero or a negative position returns the first
		// child.
		while (pos-- > 0 && node != null)
			node = node.nextSibling;

		return node;
	}

	/**
	 * Returns the node text or an empty string, if no text
	 * exists.
	 */
	public String getText() {
		return textValue.toString();
	}

	/**
	 * Sets the text value for this node.
	 */
	public void setText(String textValue) {
		// The content is replaced inside the existing buffer.
		this.textValue.setLength(0);
		this.textValue.append(textValue);
	}

	/**
 	 * Returns a shallow copy of this node.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
