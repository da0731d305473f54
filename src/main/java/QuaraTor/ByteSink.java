package QuaraTor;

import java.io.IOException;

/** Where StreamUtils.copyStream writes the bytes it reads. */
public interface ByteSink {
  /** Takes the first length bytes of data. */
  void write(byte[] data, int length) throws IOException;
}
