/*
 * Runs small scripts through ScriptContext and checks how an rsb:throw element turns into a
 * ScriptError and then, through DriverUtils.toSqlException, into an SQLException. run wraps each
 * body in the rsb:script root with its namespace and parses it before running it with the given
 * input bag.
 */
package QuaraTor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdata.jdbc.csv.IDriverSQLException;
import java.sql.SQLException;
import org.junit.jupiter.api.Test;

class ErrorActionTest {
  private static final String NS = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">";

  private static void run(String body, PropertyBag input) throws ProcessingException {
    new ScriptContext(new Session(), input).run(ScriptElement.parse(NS + body + "</rsb:script>"), null);
  }

  @Test
  void aReachedThrowSurfacesAsDriverExceptionWithCodeAndMessage() {
    PropertyBag input = new PropertyBag();
    input.set("Name", "pets");
    // Bracketed expressions in desc and details are filled from the input bag, so [_input.Name]
    // becomes pets, and the numeric code becomes the SQL error code.
    ScriptError e = assertThrows(ScriptError.class, () -> run("<rsb:check attr=\"_input.Name\">"
        + "<rsb:throw code=\"404\" desc=\"No table [_input.Name].\" details=\"see [_input.Name]\"/></rsb:check>", input));
    SQLException sql = DriverUtils.toSqlException(e);
    assertEquals("No table pets.", sql.getMessage());
    assertEquals(404, sql.getErrorCode());
    assertTrue(((IDriverSQLException) sql).containsErrorCode(404));
    assertEquals("see pets", e.getDetails());
  }

  @Test
  void throwNeedsACodeAndKnownAttributes() {
    // A throw without a code fails with a message instead of taking a default code; an unknown
    // attribute fails with the element name as its code.
    ScriptError noCode = assertThrows(ScriptError.class, () -> run("<rsb:throw desc=\"x\"/>", new PropertyBag()));
    assertEquals("Attribute code must be specified.", noCode.getMessage());
    ScriptError unknown = assertThrows(ScriptError.class, () -> run("<rsb:throw code=\"1\" colour=\"red\"/>", new PropertyBag()));
    assertEquals("Unknown attribute colour.", unknown.getMessage());
    assertEquals("rsb:throw", unknown.getCode());
    // The check on a missing input skips its body, so only the second throw runs, and its code 2
    // comes out.
    ScriptError second = assertThrows(ScriptError.class, () -> run("<rsb:check attr=\"_input.Missing\"><rsb:throw code=\"1\"/>"
        + "</rsb:check><rsb:throw code=\"2\"/>", new PropertyBag()));
    assertEquals("2", second.getCode());
  }
}
