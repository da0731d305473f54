package QuaraTor;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * An element of a script (rsb:script, rsb:info, rsb:set, ...): its qualified name, its attributes
 * and its child elements. position is the element's number in document order.
 */
public class ScriptElement {
  public final String name;
  public final Hashtable<String, ScriptAttribute> attributes = new Hashtable<String, ScriptAttribute>();
  public final List<ScriptElement> children = new ArrayList<ScriptElement>();
  public final int position;

  private ScriptElement(String name, int position) {
    this.name = name;
    this.position = position;
  }

  /** Parses script text. Prefixes are kept in the names and need no declaration. */
  public static ScriptElement parse(String text) throws ScriptError {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(false);
      Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(text))).getDocumentElement();
      return build(root, new int[1]);
    } catch (Exception e) {
      throw new ScriptError("Parse", "The script could not be parsed: " + e.getMessage(), null);
    }
  }

  private static ScriptElement build(Element e, int[] counter) {
    ScriptElement element = new ScriptElement(e.getTagName(), counter[0]++);
    NamedNodeMap atts = e.getAttributes();
    for (int i = 0; i < atts.getLength(); i++) {
      Node a = atts.item(i);
      if (!a.getNodeName().startsWith("xmlns")) {
        element.attributes.put(a.getNodeName(), new ScriptAttribute(a.getNodeName(), a.getNodeValue()));
      }
    }
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) {
        element.children.add(build((Element) n, counter));
      }
    }
    return element;
  }

  /** The name without its prefix: "rsb:push" gives "push". */
  public String getLocalName() {
    int colon = name.indexOf(':');
    return colon < 0 ? name : name.substring(colon + 1);
  }

  /** An attribute's value, or null. */
  public String get(String attribute) {
    ScriptAttribute a = attributes.get(attribute);
    return a == null ? null : a.getValue();
  }
}
