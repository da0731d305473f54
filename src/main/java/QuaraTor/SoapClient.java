package QuaraTor;

/**
 * SOAP client of a component: reports the XML it reads to its listener. Silent clients raise no
 * events of their own; the policy is the WS-Security policy applied to messages.
 */
public class SoapClient {
	private final XmlEventListener listener;
	private final Object session;
	private boolean silent;
	private String policy = "";

	public SoapClient(XmlEventListener listener, Object session) {
		this.listener = listener;
		this.session = session;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setPolicy(String policy) {
		this.policy = policy == null ? "" : policy;
	}
}
