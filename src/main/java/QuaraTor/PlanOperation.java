package QuaraTor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An operation of a plan: named attributes, such as "_opname", or the values of an output row. */
class PlanOperation {
  private final Map<String, String> attributes = new LinkedHashMap<String, String>();

  /** A copy of an operation; a shallow copy shares nothing but the values, which are text. */
  public static PlanOperation copy(PlanOperation op, boolean deep) {
    PlanOperation copy = new PlanOperation();
    copy.attributes.putAll(op.attributes);
    return copy;
  }

  /** An operation holding the values of a row. */
  public static PlanOperation of(ResultRow row) {
    PlanOperation op = new PlanOperation();
    for (String name : row.names()) {
      op.setAttribute(name, row.get(name));
    }
    return op;
  }

  /** An attribute's value; with required, a missing attribute is an empty value instead of null. */
  public String getAttribute(String name, boolean required) {
    String value = attributes.get(name);
    return value == null && required ? "" : value;
  }

  public void setAttribute(String name, String value) {
    attributes.put(name, value);
  }

  public List<String> names() {
    return new ArrayList<String>(attributes.keySet());
  }
}
