package QuaraTor;

/** Objects the write op keeps between its steps; see DriverUtils.getCache. */
public class Cache extends ObjectCache {
}
