package QuaraTor;

import java.io.IOException;
import java.io.InputStream;

/** Stream and text helper methods. */
class StreamUtils {
  /**
   * Splits the given period-separated name and adds each part to the target.
   */
  public static void tokenizeTo(String src, NameList target) {
    Tokenizer tok = new Tokenizer();
    tok.init(src, ".");
    // Delimiters are not returned, so "a.b.c" adds a, b and c.
    tok.setReturnDelimiters(false);

    while (tok.hasMoreTokens()) {
      String nextToken = tok.nextToken();
      target.add(nextToken);
    }
  }

  /**
   * Copies an input stream to a byte sink.
   */
  public static void copyStream(InputStream in, ByteSink out) throws CodedException {
    int bytesRead = 0;
    // The buffer is 0x20000 = 131072 bytes per read.
    byte[] buffer = new byte[0x20000]; 

    try {
      // Copying stops as soon as read returns 0 or -1.
      while ((bytesRead = in.read(buffer)) > 0) {
        out.write(buffer, bytesRead);
      }      
    }
    catch (IOException e) {
      // Any I/O failure is rethrown as code 113 with the original message.
      throw new CodedException(113, "An I/O exception has occurred: " + CodedException.messageOf(e));
    }

    return;
  }

  /**
   * Creates a new state loaded from the given properties.
   */
  public static WorkflowState createState(PropertySet properties) {
    WorkflowState s = new WorkflowState();
    s.load(StateReader.fromProperties(properties), true);
    return s;
  }
}
