package QuaraTor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.Charset;

/**
 * Reads a local file, named by a path or a file: URI, in chunks of characters and hands each chunk
 * to its listener as text.
 */
public class StreamChunkReader extends ChunkReader {
  private final String uri;
  private Charset charset = Charset.forName("UTF-8");
  private ChunkListener listener;
  private Reader reader;
  private boolean end;

  public StreamChunkReader(String uri) {
    this.uri = uri;
  }

  public void setListener(ChunkListener listener) {
    this.listener = listener;
  }

  public void setCharset(String charset) {
    if (charset != null && !charset.isEmpty()) {
      this.charset = Charset.forName(charset);
    }
  }

  public static File toFile(String uri) {
    return uri.startsWith("file:") ? new File(URI.create(uri)) : new File(uri);
  }

  @Override
  public void readChunk(int chunkSize) throws Exception {
    if (end) {
      return;
    }
    if (reader == null) {
      reader = new InputStreamReader(new FileInputStream(toFile(uri)), charset);
    }
    char[] buffer = new char[chunkSize];
    int n = reader.read(buffer);
    if (n < 0) {
      end = true;
      return;
    }
    listener.onText(new String(buffer, 0, n));
  }

  /** Whether the whole file has been read. */
  public boolean atEnd() {
    return end;
  }

  @Override
  public void finish() throws IOException {
    end = true;
    if (reader != null) {
      reader.close();
      reader = null;
    }
  }
}
