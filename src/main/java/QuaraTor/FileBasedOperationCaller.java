package QuaraTor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * utiladoFileBasedOperationCaller: the procedures are the .RSB scripts of the catalog. Its option
 * operationName picks ListProcedures (one row a procedure that is not other:ishidden, input
 * procedureName narrows it), ListProcedureParams (one row an input or output of such a procedure,
 * Direction 1 for an input and 4 for an output) or CallProcedure (runs the procedure named by the
 * input ProcedureName with the other inputs and pushes its rows, each with the inputs it lacks).
 */
public class FileBasedOperationCaller implements Operation {
  @Override
  public void execute(Session context) throws ProcessingException {
    PropertyBag input = context.getInput();
    String operation = SettingsReader.ifEmpty(input.get("operationName"), "");
    String wanted = input.get("ProcedureName");
    if (operation.equalsIgnoreCase("CallProcedure")) {
      ScriptElement script = procedure(wanted);
      if (script == null) {
        throw new ProcessingException("ProcedureNotFound", "The procedure '" + wanted + "' does not exist.");
      }
      PropertyBag inputs = new PropertyBag();
      inputs.putAll(input);
      inputs.remove("ProcedureName");
      inputs.remove("operationName");
      ScriptContext call = new ScriptContext(context, inputs);
      call.run(script, null);
      for (ResultRow row : call.getRows()) {
        for (String name : row.names()) {
          context.setOutput(name, row.get(name));
        }
        for (String name : input.names()) {
          if (!row.has(name) && !name.equalsIgnoreCase("operationName")) {
            context.setOutput(name, input.get(name));
          }
        }
        context.pushRow();
      }
      return;
    }
    boolean params = operation.equalsIgnoreCase("ListProcedureParams");
    if (!params && !operation.equalsIgnoreCase("ListProcedures")) {
      throw new ProcessingException("NotSupported", "The operation '" + operation + "' is not supported.");
    }
    String[] names = ConnectionConfigurer.catalog().getScriptNames();
    Arrays.sort(names);
    for (String key : names) {
      if (!key.endsWith(".RSB")) {
        continue;
      }
      ScriptElement script = ScriptElement.parse(ConnectionConfigurer.catalog().getScript(key));
      ScriptElement info = info(script);
      String procedure = SettingsReader.ifEmpty(info.get("title"), key.substring(0, key.length() - 4));
      if ("true".equalsIgnoreCase(info.get("other:ishidden")) || (!SettingsReader.isEmpty(wanted) && !wanted.equalsIgnoreCase(procedure))) {
        continue;
      }
      if (!params) {
        context.setOutput("CatalogName", context.getConnection().getCatalog());
        context.setOutput("SchemaName", context.getConnection().getSchema());
        context.setOutput("ProcedureName", procedure);
        context.setOutput("Description", description(info));
        context.setOutput("ProcedureType", "PROCEDURE");
        context.pushRow();
        continue;
      }
      int ordinal = 0;
      for (String kind : new String[] {"input", "output"}) {
        for (ScriptElement p : elements(script, kind)) {
          context.setOutput("CatalogName", context.getConnection().getCatalog());
          context.setOutput("SchemaName", context.getConnection().getSchema());
          context.setOutput("ProcedureName", procedure);
          context.setOutput("ColumnName", p.get("name"));
          context.setOutput("Direction", kind.equals("input") ? "1" : "4");
          context.setOutput("DataTypeName", SettingsReader.ifEmpty(p.get("xs:type"), "string"));
          context.setOutput("Ordinal", Integer.toString(++ordinal));
          context.setOutput("IsRequired", SettingsReader.fromBoolean("true".equalsIgnoreCase(p.get("required"))));
          context.setOutput("Description", description(p));
          context.pushRow();
        }
      }
    }
  }

  /**
   * The inputs of a call: positional values take the info's inputs in order; a name the info does
   * not declare is refused unless it declares "*", and so is a missing required input. Null values
   * are left out.
   */
  static PropertyBag inputs(ScriptElement script, String procedure, List<Object> positional, Map<String, Object> named) throws ProcessingException {
    List<ScriptElement> declared = elements(script, "input");
    PropertyBag input = new PropertyBag();
    if (positional.size() > declared.size()) {
      throw new ProcessingException("ProcedureInput", "The procedure " + procedure + " takes " + declared.size() + " inputs, not " + positional.size() + ".");
    }
    for (int i = 0; i < positional.size(); i++) {
      setInput(input, declared.get(i).get("name"), positional.get(i));
    }
    for (Map.Entry<String, Object> e : named.entrySet()) {
      String name = null;
      for (ScriptElement d : declared) {
        name = d.get("name").equalsIgnoreCase(e.getKey()) ? d.get("name") : name;
      }
      if (name == null && !takesAnyInput(script)) {
        throw new ProcessingException("ProcedureInput", "The procedure " + procedure + " has no input named " + e.getKey() + ".");
      }
      setInput(input, name != null ? name : e.getKey(), e.getValue());
    }
    for (ScriptElement d : declared) {
      if ("true".equalsIgnoreCase(d.get("required")) && SettingsReader.isEmpty(input.get(d.get("name")))) {
        throw new ProcessingException("ProcedureInput", "The procedure " + procedure + " needs the input " + d.get("name") + ".");
      }
    }
    return input;
  }

  private static void setInput(PropertyBag input, String name, Object value) {
    if (value != null) {
      input.set(name, value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString());
    }
  }

  /** The script of a procedure by name, or null. */
  static ScriptElement procedure(String name) throws ProcessingException {
    String text = SettingsReader.isEmpty(name) ? null : ConnectionConfigurer.catalog().getScript(name + ".RSB");
    return text == null ? null : ScriptElement.parse(text);
  }

  private static ScriptElement info(ScriptElement script) {
    for (ScriptElement e : script.children) {
      if (e.getLocalName().equalsIgnoreCase("info")) {
        return e;
      }
    }
    return script;
  }

  /** The info's elements of one kind (input, output, attr), without the "*" ones. */
  static List<ScriptElement> elements(ScriptElement script, String kind) {
    List<ScriptElement> found = new ArrayList<ScriptElement>();
    for (ScriptElement e : info(script).children) {
      if (e.getLocalName().equalsIgnoreCase(kind) && e.get("name") != null && !e.get("name").equals("*")) {
        found.add(e);
      }
    }
    return found;
  }

  /** Whether the info declares an input "*", which takes inputs of any name. */
  static boolean takesAnyInput(ScriptElement script) {
    for (ScriptElement e : info(script).children) {
      if (e.getLocalName().equalsIgnoreCase("input") && "*".equals(e.get("name"))) {
        return true;
      }
    }
    return false;
  }

  private static String description(ScriptElement e) {
    return SettingsReader.ifEmpty(e.get("description"), e.get("desc"));
  }
}
