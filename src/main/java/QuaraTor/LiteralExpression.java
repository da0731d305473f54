package QuaraTor;

/** A value written in the statement: a literal or a ? parameter. */
public abstract class LiteralExpression extends SqlExpression {
}
