/*
 * Script element that raises an error. The constructor turns the element's attributes into code,
 * message and details expressions once, and rejects unknown attributes or a missing code. execute
 * evaluates the expressions and throws the resulting ScriptError, letting the context handle it
 * before rethrowing.
 */
package QuaraTor;

import java.util.Enumeration;

public class ErrorAction implements ScriptOperation {
	/**
	 * match against this keyword set gives the errorCode that the constructor's own errors carry.
	 */
	static final KeywordSet throwSources = new KeywordSet("throw", "rsb:throw",
			"api:throw", "arc:throw");

	private String errorCode = null;
	private Expression codeExpr;
	private Expression detailsExpr;
	private Expression messageExpr;
	private ScriptElement source;

	public ErrorAction(ScriptElement element) throws ScriptError {
		this.source = element;
		this.errorCode = throwSources.match(this.source);

		Enumeration e = this.source.attributes.elements();

		while (e.hasMoreElements()) {
			ScriptAttribute att = (ScriptAttribute) e.nextElement();
			String name = att.getName();
			String value = att.getValue();

			// Any name starting with "desc" or "mes" sets the message, and a later one overwrites
			// an earlier one. Names other than "code" and the "desc", "mes" and "details" prefixes
			// are rejected.
			if (name.equals("code"))
				this.codeExpr = new Expression(value, this.source);
			else if ((name.startsWith("desc")) || (name.startsWith("mes")))
				this.messageExpr = new Expression(value, this.source);
			else if (name.startsWith("details"))
				this.detailsExpr = new Expression(value, this.source);
			else
				throw new ScriptError(getErrorCode(), "Unknown attribute "
						+ name + ".", this.source);
		}

		if (this.codeExpr == null) {
			throw new ScriptError(getErrorCode(),
					"Attribute code must be specified.", this.source);
		}

		// Message and details default to empty expressions so throwError can evaluate all three
		// without null checks.
		if (this.messageExpr == null) {
			this.messageExpr = new Expression("", this.source);
		}

		if (this.detailsExpr == null)
			this.detailsExpr = new Expression("", this.source);
	}

	@Override
	public void execute(ScriptContext context) throws ProcessingException {
		// Position is set before entering so the error is reported at this element. leave in
		// finally keeps enter and leave paired even though this call always throws.
		context.setPosition(this.source.position);
		context.enter(this);

		try {
			throwError(this, context);
		} catch (ProcessingException e) {
			// The context is notified first, but the error is always rethrown.
			context.handleError(this, e);
			throw e;
		} finally {
			context.leave(this);
		}
	}

	/**
	 * Never returns normally: it builds the error from the evaluated code and message, attaches
	 * the details, and throws it.
	 */
	public static void throwError(ErrorAction action, ScriptContext context)
			throws ProcessingException {
		ScriptError e = new ScriptError(action.codeExpr
				.evaluate(context), action.messageExpr
				.evaluate(context), action.source);

		e.setDetails(action.detailsExpr.evaluate(context));

		throw e;
	}

	public String getErrorCode() {
		return this.errorCode;
	}
}
