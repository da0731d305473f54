package QuaraTor;

/**
 * The session of a component that connects to a server; an event sink gets it with onConnected.
 */
class ComponentSession extends Session {
}
