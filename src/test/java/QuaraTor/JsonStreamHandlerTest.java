/*
 * Streams JSON through JsonStreamHandler, which turns each element at the tracked path into a
 * ResultRow on the Session. stream sets the path /json/items and the handler's maxDepth before
 * parse, then returns the rows the session collected. Nested objects become dotted column names,
 * arrays are kept as JSON text, and maxDepth decides which array elements also get indexed
 * columns. Errors in the JSON or from the session's row listener end the parse with a
 * DataException.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;
import java.util.List;
import org.junit.jupiter.api.Test;

class JsonStreamHandlerTest {
  static final String DOC = "{\"items\":[{\"id\":1,\"name\":\"a\",\"tags\":[\"x\",\"y\"]},{\"id\":2,\"name\":\"b\"}]}";

  static List<ResultRow> stream(String json, int maxDepth) throws DataException {
    Session session = new Session();
    JsonStreamHandler handler = new JsonStreamHandler(session);
    handler.setPath("/json/items");
    handler.maxDepth = maxDepth;
    handler.parse(json);
    return session.getRows();
  }

  @Test
  void streamsItemsWithNestedArrayAsJson() throws Exception {
    List<ResultRow> rows = stream(DOC, 2);
    assertEquals(2, rows.size());
    // Values come back as strings, and with depth 2 tags is kept both as its JSON text and as one
    // column per element.
    assertEquals("1", rows.get(0).get("id"));
    assertEquals("a", rows.get(0).get("name"));
    assertEquals("[\"x\",\"y\"]", rows.get(0).get("tags"));
    assertEquals("y", rows.get(0).get("tags[1]"));
    assertEquals("2", rows.get(1).get("id"));
    assertEquals("b", rows.get(1).get("name"));
  }

  @Test
  void setElementMapFails() {
    DataException e = assertThrows(DataException.class,
        () -> new JsonStreamHandler(new Session()).setElementMap(new Hashtable()));
    assertTrue(e.getMessage().startsWith("ElementMap is not available here."));
  }

  @Test
  void withoutDepthLimitTheArrayHasNoElementColumns() throws Exception {
    ResultRow row = stream(DOC, 0).get(0);
    assertEquals("[\"x\",\"y\"]", row.get("tags"));
    // With maxDepth 0 an array gets no indexed columns.
    assertFalse(row.has("tags[0]"));
  }

  @Test
  void depthLimitDecidesWhichNestedElementsGetColumns() throws Exception {
    // At depth 2, m[0] and m[1] get columns holding their JSON but m[2] gets none, while the whole
    // of m is still kept.
    ResultRow row = stream("{\"items\":[{\"m\":[[],[\"q\",{\"k\":null}],[1]]}]}", 2).get(0);
    assertEquals("[]", row.get("m[0]"));
    assertEquals("[\"q\",{\"k\":null}]", row.get("m[1]"));
    assertFalse(row.has("m[2]"));
    assertEquals("[[],[\"q\",{\"k\":null}],[1]]", row.get("m"));
  }

  @Test
  void nestedObjectsBecomeDottedColumns() throws Exception {
    // items here is an object and gives one row; meta.a holds the unescaped string, the null z is
    // present with a null value, and n, outside the path, is absent.
    ResultRow row = stream("{\"n\":0,\"items\":{\"meta\":{\"a\":\"x\\\"y\"},\"z\":null}}", 0).get(0);
    assertEquals("x\"y", row.get("meta.a"));
    assertTrue(row.has("z"));
    assertNull(row.get("z"));
    assertFalse(row.has("n"));
  }

  @Test
  void emptyElementAtTrackedPathNeedsDepth() throws Exception {
    String json = "{\"items\":[{},{\"id\":1}]}";
    // The empty object at the path yields no row with depth 0, but with -1 it yields a row whose
    // [0] column holds {}.
    assertEquals(1, stream(json, 0).size());
    List<ResultRow> rows = stream(json, -1);
    assertEquals(2, rows.size());
    assertEquals("{}", rows.get(0).get("[0]"));
  }

  @Test
  void keyListKeepsFirstMatch() throws Exception {
    JsonStreamHandler handler = new JsonStreamHandler(new Session());
    // Only the top-level next is on the key path, and the first match p2 is kept over the later
    // p4.
    handler.keyList.add("/json/next");
    handler.parse("{\"next\":\"p2\",\"more\":{\"next\":\"p3\"},\"next\":\"p4\"}");
    assertEquals("p2", handler.matchedKey);
  }

  @Test
  void badJsonAndListenerErrorsStopTheParse() throws Exception {
    assertThrows(DataException.class, () -> stream("{\"items\":[1,]}", 0));
    Session session = new Session();
    // An exception from the row listener propagates out of parse with its own code.
    session.setRowListener(row -> { throw new DataException("Stop", "no more"); });
    JsonStreamHandler handler = new JsonStreamHandler(session);
    handler.setPath("/json/items");
    DataException e = assertThrows(DataException.class, () -> handler.parse(DOC));
    assertEquals("Stop", e.getCode());
  }
}
