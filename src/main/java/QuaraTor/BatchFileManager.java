package QuaraTor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The files of InsertMode=FilePerBatch: the inserts of a batch go to a file of its own, named
 * after the batch, in the URI folder.
 */
public class BatchFileManager {
  private final DriverConnection connection;
  private final String mode;
  private final ExecutionContext context;
  private String batchName;

  public BatchFileManager(DriverConnection connection, String mode, ExecutionContext context) {
    this.connection = connection;
    this.mode = mode;
    this.context = context;
  }

  public String getMode() {
    return mode;
  }

  public void setBatchName(String batchName) {
    this.batchName = batchName;
  }

  /** The batch's file: its name plus ".csv" in the URI folder. */
  public File getFile() {
    String folder = SettingsReader.ifEmpty(context.getProperty("URI"), connection.getProperty("URI"));
    return new File(StreamChunkReader.toFile(folder), batchName + ".csv");
  }

  /** Deletes the batch's file, if it was made. */
  public void delete() throws IOException {
    Files.deleteIfExists(getFile().toPath());
  }
}
