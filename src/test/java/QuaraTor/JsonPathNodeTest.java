/*
 * Parses JSON into a JsonPathNode tree with JsonStreamParser and looks nodes up in two syntaxes:
 * find takes a JSONPath-like string through PathSegments, and select takes slash-separated steps
 * through a StringTokenizer. The tests pin their index bases: find counts array items from 0,
 * while select counts from 1 unless rooted is set. A path that matches nothing yields null, and
 * malformed JSON throws DataException.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.StringTokenizer;
import org.junit.jupiter.api.Test;

class JsonPathNodeTest {
  static final String DOC = "{\"items\":[{\"id\":1,\"name\":\"a\",\"tags\":[\"x\",\"y\"]},{\"id\":2,\"name\":\"b\"}]}";

  static JsonPathNode find(JsonPathNode node, String path) {
    return node.find(new PathSegments(path));
  }

  /**
   * self and rooted are passed straight through; the tests show that rooted makes indexes start at
   * 0 and that self lets the first step name the node itself, here json.
   */
  static JsonPathNode select(JsonPathNode node, String path, boolean self, boolean rooted) {
    return node.select(new StringTokenizer(path, "/"), self, rooted);
  }

  @Test
  void findAndSelectReachSecondName() throws Exception {
    JsonPathNode root = JsonStreamParser.readTree(DOC);
    assertEquals("b", find(root, "$.items[1].name").getText());
    assertEquals("b", find(root, "$['items'][last()]['name']").getText());
    // items[2] in select is the same item as items[1] in find.
    assertEquals("b", select(root, "items[2]/name", false, false).getText());
    assertEquals("b", select(root, "items[last()]/name", false, false).getText());
  }

  @Test
  void pathsOfFirstItem() throws Exception {
    JsonPathNode first = find(JsonStreamParser.readTree(DOC), "$.items[0]");
    // getJsonPath uses bracket notation, while getIndexedPath starts at /json and gives the index
    // as its own step.
    assertEquals("$['items'][0]", first.getJsonPath());
    assertEquals("/json/items/[0]", first.getIndexedPath());
  }

  @Test
  void selectCountsFromZeroWhenRootedAndMatchesItselfInSelfMode() throws Exception {
    JsonPathNode root = JsonStreamParser.readTree(DOC);
    assertEquals("a", select(root, "items[0]/name", false, true).getText());
    assertEquals("b", select(root, "json/items[1]/name", true, true).getText());
    // Without rooted, index 0 matches no item.
    assertNull(select(root, "items[0]/name", false, false));
  }

  @Test
  void offsetsFromLastAndSiblingSteps() throws Exception {
    JsonPathNode root = JsonStreamParser.readTree(DOC);
    // last()-1 counts back from the final item, which with two items gives the first.
    assertEquals("a", find(root, "$.items[last()-1].name").getText());
    assertEquals("a", select(root, "items[last()-1]/name", false, false).getText());
    // next() steps to the following sibling, so from items[1], the first item, it reaches the
    // second; the tags path with -- and then next() ends at y.
    assertEquals("b", select(root, "items[1]/next()/name", false, false).getText());
    assertEquals("y", select(root, "items[1]/tags/--/next()", false, false).getText());
  }

  @Test
  void missingSteps() throws Exception {
    JsonPathNode root = JsonStreamParser.readTree(DOC);
    assertNull(find(root, "$.items[2]"));
    assertNull(find(root, "$.nothing"));
    // The .. form finds nothing here.
    assertNull(find(root, "$..name"));
    assertNull(select(root, "items[5]/name", false, false));
  }

  @Test
  void namesWithBracketsAndScalarTexts() throws Exception {
    JsonPathNode root = JsonStreamParser.readTree(
        "{\"a[1]\":{\"s\":\"\\u00e9\\n\",\"n\":-1.5e3,\"t\":true,\"z\":null}}");
    // Brackets inside a quoted name belong to the name; strings come back unescaped, numbers in
    // their source spelling, true as text and null as an empty string.
    assertEquals("\u00e9\n", find(root, "$['a[1]'].s").getText());
    assertEquals("-1.5e3", find(root, "$['a[1]'].n").getText());
    assertEquals("true", find(root, "$['a[1]'].t").getText());
    assertEquals("", find(root, "$['a[1]'].z").getText());
  }

  @Test
  void badJsonFails() {
    assertThrows(DataException.class, () -> JsonStreamParser.readTree("{\"a\":tru}"));
    // Content after a complete value is an error.
    assertThrows(DataException.class, () -> JsonStreamParser.readTree("[1] 2"));
  }
}
