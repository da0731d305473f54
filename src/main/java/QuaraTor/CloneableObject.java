package QuaraTor;

/**
 * Base of objects that can be copied with clone(); the copy is shallow.
 */
public class CloneableObject implements Cloneable {
  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
}
