package QuaraTor;

/**
 * The owner a component runs inside; passed to a component's constructor as its component.
 */
public class ComponentContext {
}
