package QuaraTor;

/** Named values a workflow state is loaded from. */
public class PropertySet extends PropertyBag {
}
