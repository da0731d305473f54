package QuaraTor;

import core.ColumnInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a script for one method (GET, POST, MERGE, DELETE, or none for a procedure): it walks the
 * elements, skipping info and the nested scripts of other methods. set writes an attribute of the
 * script's item, check runs its children when an attribute has a value, push runs an operation on
 * the item (its rows become the script's rows) or pushes a named item, call runs an operation and
 * runs its children once for each row, under the name given by out, and throw raises an error.
 * References: "_input.Name" is the caller's input, "item.Name" a named item, a plain name the
 * script's item.
 */
public class ScriptContext extends Session {
  private final Map<String, PropertyBag> items = new HashMap<String, PropertyBag>();
  private final List<ScriptOperation> running = new ArrayList<ScriptOperation>();
  private String method;
  private int position;

  public ScriptContext(Session parent, PropertyBag input) {
    super(parent);
    items.put("_input", input);
    PropertyBag item = new PropertyBag();
    item.putAll(input);
    setInput(item);
    setRowListener(parent.getRowListener());
  }

  public void run(ScriptElement script, String method) throws ProcessingException {
    this.method = method;
    walk(script);
  }

  private void walk(ScriptElement parent) throws ProcessingException {
    for (ScriptElement e : parent.children) {
      position = e.position;
      switch (e.getLocalName().toLowerCase()) {
        case "info":
          break;
        case "script":
          if (e.get("method") == null || e.get("method").equalsIgnoreCase(method)) {
            walk(e);
          }
          break;
        case "set":
          getInput().set(e.get("attr"), new Expression(e.get("value"), e).evaluate(this));
          break;
        case "check":
          if (!SettingsReader.isEmpty(resolve(e.get("attr")))) {
            walk(e);
          }
          break;
        case "push":
          if (e.get("item") != null) {
            PropertyBag item = items.get(e.get("item"));
            for (String name : item.names()) {
              setOutput(name, item.get(name));
            }
            pushRow();
          } else {
            runOperation(e.get("op"), this);
          }
          break;
        case "call":
          call(e);
          break;
        case "throw":
          new ErrorAction(e).execute(this);
          break;
        default:
          throw new ScriptError("Script", "Unknown script keyword " + e.name + ".", e);
      }
    }
  }

  private void runOperation(String name, Session target) throws ProcessingException {
    Session child = new Session(this);
    PropertyBag options = new PropertyBag();
    options.putAll(getInput());
    child.setInput(options);
    child.setRowListener(target.getRowListener() == null ? row -> target.getRows().add(row) : target.getRowListener());
    OperationRegistry.create(name).execute(child);
  }

  /**
   * Runs the called operation; a PlanOperationCollector collects its output rows, and the children
   * run once for each, with the row as the item that out names.
   */
  private void call(ScriptElement e) throws ProcessingException {
    String name = e.get("op");
    PlanOperation called = new PlanOperation();
    called.setAttribute("_opname", name);
    PlanStream stream = new PlanStream(called);
    String out = e.get("out");
    if (out != null) {
      stream.state.framesByName.put(name, new PlanFrame(out));
    }
    PlanOperationCollector collector = new PlanOperationCollector();
    Session target = new Session(this);
    target.setRowListener(row -> collector.addOperation(stream, PlanOperation.of(row)));
    runOperation(name, target);
    collector.resolve(stream);
    for (Object result : collector.getResults()) {
      PropertyBag item = new PropertyBag();
      for (String n : ((PlanOperation) result).names()) {
        item.set(n, ((PlanOperation) result).getAttribute(n, true));
      }
      if (out != null) {
        items.put(out, item);
      }
      walk(e);
    }
  }

  /** The value of a reference, or null. */
  public String resolve(String reference) {
    if (reference == null) {
      return null;
    }
    int dot = reference.indexOf('.');
    if (dot > 0 && items.containsKey(reference.substring(0, dot))) {
      return items.get(reference.substring(0, dot)).get(reference.substring(dot + 1));
    }
    return getInput().get(reference);
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public int getPosition() {
    return position;
  }

  public void enter(ScriptOperation operation) {
    running.add(operation);
  }

  public void leave(ScriptOperation operation) {
    running.remove(operation);
  }

  /** Notes where a script error arose; the caller rethrows it. */
  public void handleError(ScriptOperation operation, ProcessingException e) {
    if (e instanceof ScriptError && ((ScriptError) e).getDetails() != null && ((ScriptError) e).getDetails().isEmpty()) {
      ((ScriptError) e).setDetails("element " + position);
    }
  }

  /**
   * The columns a script's info element declares: its attr elements, or its output elements when
   * there are none; xs:type gives the type. Names "*" and names ending in '#' are not columns of
   * their own: "TableType#" gives TableType.
   */
  public static ColumnInfo[] infoColumns(ScriptElement script) {
    List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
    for (String kind : new String[] {"attr", "output"}) {
      for (ScriptElement info : script.children) {
        if (!info.getLocalName().equalsIgnoreCase("info")) {
          continue;
        }
        for (ScriptElement c : info.children) {
          String name = c.get("name");
          if (c.getLocalName().equalsIgnoreCase(kind) && name != null && !name.equals("*")) {
            columns.add(new ColumnInfo(name.endsWith("#") ? name.substring(0, name.length() - 1) : name, TypeNames.typeOf(c.get("xs:type"))));
          }
        }
      }
      if (!columns.isEmpty()) {
        break;
      }
    }
    return columns.toArray(new ColumnInfo[0]);
  }
}
