package QuaraTor;

import java.util.UUID;

/** An id that no other id made in this or another run shares. */
public class UniqueId {
  private final String value;

  private UniqueId(String value) {
    this.value = value;
  }

  public static UniqueId create() {
    return new UniqueId(UUID.randomUUID().toString().replace("-", ""));
  }

  @Override
  public String toString() {
    return value;
  }
}
