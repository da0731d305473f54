package QuaraTor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PushbackReader;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Writes the CSV records of CsvWriter. The config row names the streams: "table:NAME" is the file
 * of table NAME in the URI folder (NAME.csv when there is none yet), other text a file path.
 * writeRow appends a record to OutputStreamURI, each value under the header column of its name
 * (RowNumber, which no file holds, is left out). updateRows and deleteRows copy InputStreamURI to
 * OutputStreamURI record by record, changing or leaving out the records whose key is listed; on
 * close the output takes the input's place. Other records are copied as they were, line ends
 * included. A key column is a header column, or RowNumber: records numbered from 1 after the
 * header, blank lines not counted. FMT, QuoteCharacter, Charset, HDR and URI come from the config
 * row, else from the context. While a transaction batch is open, appends note their file and its
 * size in the batch, or with InsertMode=FilePerBatch go to the batch's own file.
 */
public class CsvStreamWriter {
  private Row config;
  private ExecutionContext context;
  private int[] columnIndexes;
  private final CsvReadOperation parser = new CsvReadOperation();
  private char delimiter = ',';
  private char quote = '"';
  private Charset charset = StandardCharsets.UTF_8;
  private boolean hdr = true;
  private String newline = "\r\n";
  private List<String> header;
  private Writer out;
  private File input;
  private File output;
  private boolean complete;
  private boolean closed;
  private int affected;

  public void setConfig(Row config) {
    this.config = config;
  }

  public void setContext(ExecutionContext context) {
    this.context = context;
  }

  /** Output positions for the values of writeRow, in order; null places them by name. */
  public void setColumnIndexes(int[] columnIndexes) {
    this.columnIndexes = columnIndexes;
  }

  private String option(String name) {
    String value = config == null ? null : config.getValue(name);
    return SettingsReader.isEmpty(value) && context != null ? context.getProperty(name) : value;
  }

  private void configure() {
    parser.configure(option("FMT"), option("QuoteCharacter"));
    delimiter = parser.delimiter;
    quote = parser.quote;
    charset = Charset.forName(SettingsReader.ifEmpty(option("Charset"), "UTF-8"));
    hdr = SettingsReader.toBoolean(option("HDR"), true);
  }

  private File resolve(String uri) {
    if (uri != null && uri.startsWith("table:")) {
      String folder = option("URI");
      File file = CsvReadOperation.findFile(folder, uri.substring(6), option("IncludeFiles"));
      return file != null ? file : new File(StreamChunkReader.toFile(folder), uri.substring(6) + ".csv");
    }
    return StreamChunkReader.toFile(uri);
  }

  /** Appends one record: values[i] goes under the column names[i]. */
  public void writeRow(ArrayList<String> names, ArrayList<String> values) throws DriverException {
    try {
      if (out == null) {
        openAppend(names);
      }
      List<String> record = new ArrayList<String>();
      for (int i = 0; i < names.size(); i++) {
        int at = columnIndexes != null && i < columnIndexes.length ? columnIndexes[i] : column(names.get(i));
        if (at < 0 && names.get(i).equalsIgnoreCase("RowNumber")) {
          continue;
        }
        if (at < 0 && hdr) {
          throw new DriverException("ColumnNotFound", "The column '" + names.get(i) + "' does not exist in " + output.getName() + ".", null);
        }
        at = at < 0 ? i : at;
        while (record.size() <= at) {
          record.add("");
        }
        record.set(at, values.get(i));
      }
      while (header != null && record.size() < header.size()) {
        record.add("");
      }
      out.write(join(record) + newline);
      affected++;
    } catch (IOException e) {
      throw Errors.wrap(e, new ErrorMessage("The file could not be written: " + e.getMessage()));
    } catch (ProcessingException e) {
      throw Errors.fromCause(e);
    }
  }

  private void openAppend(ArrayList<String> names) throws IOException, ProcessingException {
    configure();
    output = resolve(option("OutputStreamURI"));
    BatchTransactionHandler.BatchFile batch = BatchTransactionHandler.getCurrentBatch(context);
    if (batch != null && !batch.autoCommit) {
      if (SettingsReader.isEmpty(batch.batchName)) {
        batch.mode = SettingsReader.ifEmpty(option("InsertMode"), "SingleFile");
        String table = output.getName().replaceAll("\\.[^.]*$", "");
        batch.batchName = batch.mode.equalsIgnoreCase("FilePerBatch") ? table + "_" + batch.id : batch.id.toString();
      }
      if (batch.mode.equalsIgnoreCase("FilePerBatch")) {
        BatchFileManager files = new BatchFileManager((DriverConnection) context.getObject("connection"), batch.mode, context);
        files.setBatchName(batch.batchName);
        output = files.getFile();
      } else if (batch.fileSize < 0) {
        batch.filePath = output.getPath();
        batch.fileSize = output.exists() ? output.length() : 0L;
      }
    }
    boolean exists = output.isFile() && output.length() > 0;
    boolean endsWithLine = true;
    if (exists) {
      try (PushbackReader in = new PushbackReader(new InputStreamReader(new FileInputStream(output), charset), 1)) {
        String raw;
        while ((raw = nextRecord(in)) != null && body(raw).isEmpty()) {
          // blank lines before the first record
        }
        if (raw != null) {
          newline = raw.endsWith("\r\n") ? "\r\n" : raw.endsWith("\n") ? "\n" : raw.endsWith("\r") ? "\r" : newline;
          header = hdr ? fields(body(raw)) : null;
        }
      }
      try (RandomAccessFile f = new RandomAccessFile(output, "r")) {
        f.seek(f.length() - 1);
        int last = f.read();
        endsWithLine = last == '\n' || last == '\r';
      }
    } else if (!names.isEmpty()) {
      header = new ArrayList<String>();
      for (String name : names) {
        if (!(name.equalsIgnoreCase("RowNumber") && SettingsReader.toBoolean(option("UseRowNumbers"), false))) {
          header.add(name);
        }
      }
    }
    out = new OutputStreamWriter(new FileOutputStream(output, true), charset);
    if (!endsWithLine) {
      out.write(newline);
    }
    if (!exists && hdr && header != null) {
      out.write(join(header) + newline);
    }
  }

  /** The position of a column: in the header, else ColN gives N - 1 in a file without one. */
  private int column(String name) {
    for (int i = 0; header != null && i < header.size(); i++) {
      if (header.get(i).equalsIgnoreCase(name)) {
        return i;
      }
    }
    if (!hdr && name != null && name.matches("(?i)col\\d+")) {
      return Integer.parseInt(name.substring(3)) - 1;
    }
    return -1;
  }

  /** Sets the values of keyMaps.get(key) (column names in lower case) in the records of those keys. */
  public void updateRows(String keyColumn, ArrayList<String> keys, HashMap<String, HashMap<String, String>> keyMaps) throws DriverException, IOException {
    rewrite(keyColumn, keys, keyMaps);
  }

  /** Leaves the records of those keys out. */
  public void deleteRows(String keyColumn, ArrayList<String> keys) throws DriverException, IOException {
    rewrite(keyColumn, keys, null);
  }

  private void rewrite(String keyColumn, ArrayList<String> keys, HashMap<String, HashMap<String, String>> keyMaps) throws DriverException, IOException {
    configure();
    if (keys.isEmpty()) {
      return;
    }
    input = resolve(option("InputStreamURI"));
    if (!input.isFile()) {
      throw new DriverException("TableNotFound", "The file " + input + " does not exist.", null);
    }
    output = resolve(option("OutputStreamURI"));
    Set<String> wanted = new HashSet<String>();
    for (String key : keys) {
      wanted.add(String.valueOf(key).toLowerCase());
    }
    out = new OutputStreamWriter(new FileOutputStream(output), charset);
    try (PushbackReader in = new PushbackReader(new InputStreamReader(new FileInputStream(input), charset), 1)) {
      String raw;
      boolean first = true;
      int rowNumber = 0;
      while ((raw = nextRecord(in)) != null) {
        String body = body(raw);
        if (body.isEmpty()) {
          out.write(raw);
          continue;
        }
        List<String> fields = fields(body);
        if (first && hdr) {
          header = fields;
        }
        if (first) {
          first = false;
          if (hdr) {
            out.write(raw);
            continue;
          }
        }
        rowNumber++;
        int keyAt = column(keyColumn);
        String key = keyAt >= 0 ? (keyAt < fields.size() ? fields.get(keyAt) : "")
            : "RowNumber".equalsIgnoreCase(keyColumn) ? Integer.toString(rowNumber) : null;
        if (key == null || !wanted.contains(key.toLowerCase())) {
          out.write(raw);
          continue;
        }
        affected++;
        if (keyMaps != null) {
          HashMap<String, String> values = keyMaps.get(key.toLowerCase());
          for (String name : values == null ? new HashSet<String>() : values.keySet()) {
            int at = column(name);
            if (at >= 0) {
              while (fields.size() <= at) {
                fields.add("");
              }
              fields.set(at, values.get(name));
            }
          }
          out.write(join(fields) + raw.substring(body.length()));
        }
      }
    }
    complete = true;
  }

  /** Closes the output; a finished update or delete then puts it in the input's place. */
  public void close() throws DriverException {
    if (closed) {
      return;
    }
    closed = true;
    try {
      if (out != null) {
        out.close();
      }
      if (input != null && output != null) {
        if (complete) {
          Files.move(output.toPath(), input.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
          Files.deleteIfExists(output.toPath());
        }
      }
    } catch (IOException e) {
      throw Errors.wrap(e, new ErrorMessage("The file could not be written: " + e.getMessage()));
    } finally {
      if (context != null) {
        context.setAttribute("affectedrows", input == null || complete ? affected : 0);
      }
    }
  }

  /** Frees what the writer holds. */
  public void release() throws DriverException {
    close();
  }

  /** The next record with its line end; a line end inside quotes belongs to the record. */
  private String nextRecord(PushbackReader in) throws IOException {
    StringBuilder raw = new StringBuilder();
    boolean inQuotes = false;
    int c;
    while ((c = in.read()) >= 0) {
      raw.append((char) c);
      if (c == quote) {
        inQuotes = !inQuotes;
      } else if (!inQuotes && c == '\n') {
        break;
      } else if (!inQuotes && c == '\r') {
        int d = in.read();
        if (d == '\n') {
          raw.append('\n');
        } else if (d >= 0) {
          in.unread(d);
        }
        break;
      }
    }
    return raw.length() == 0 ? null : raw.toString();
  }

  private static String body(String raw) {
    int end = raw.length();
    while (end > 0 && (raw.charAt(end - 1) == '\n' || raw.charAt(end - 1) == '\r')) {
      end--;
    }
    return raw.substring(0, end);
  }

  /** The fields of a record, read as the CSV reader reads them. */
  private List<String> fields(String body) {
    return parser.fields(body);
  }

  private String join(List<String> values) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < values.size(); i++) {
      String v = values.get(i) == null ? "" : values.get(i);
      if (i > 0) {
        sb.append(delimiter);
      }
      if (v.indexOf(delimiter) >= 0 || v.indexOf(quote) >= 0 || v.indexOf('\n') >= 0 || v.indexOf('\r') >= 0) {
        String q = String.valueOf(quote);
        sb.append(quote).append(v.replace(q, q + q)).append(quote);
      } else {
        sb.append(v);
      }
    }
    return sb.toString();
  }
}
