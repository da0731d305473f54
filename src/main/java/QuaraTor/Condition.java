package QuaraTor;

/** The WHERE of a statement seen as a condition; every SqlExpression is one. */
public interface Condition {
}
