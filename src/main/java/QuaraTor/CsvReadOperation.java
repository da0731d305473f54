package QuaraTor;

import core.ColumnInfo;
import java.io.File;
import java.sql.Types;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

/**
 * The reader op that CsvPagedQuery opens. It reads the file of the table named by the option
 * "query:table" in the folder of the option URI through ChunkReader.create(uri, 0), and gives each
 * record as a row under the columns of the "colname#" options (else the header's names). With
 * "pagecolumn#" options and a QueryPageBuffer in the session it fills the buffer a page at a time
 * and gives one row per page whose RowsPushed is the page's row count. The option "limit" stops
 * the read after that many records.
 */
public class CsvReadOperation implements Operation, ChunkListener {
  private static final int CHUNK = 8192;
  private final ArrayDeque<List<String>> records = new ArrayDeque<List<String>>();
  private final StringBuilder field = new StringBuilder();
  private List<String> record = new ArrayList<String>();
  char delimiter = ',';
  char quote = '"';
  private boolean inQuotes;
  private boolean quoteSeen;
  private boolean pendingCr;

  @Override
  public void execute(Session context) throws ProcessingException {
    Iterator<ResultRow> rows = open(context);
    while (rows.hasNext()) {
      ResultRow row = rows.next();
      for (String name : row.names()) {
        context.setOutput(name, row.get(name));
      }
      context.pushRow();
    }
  }

  @Override
  public Iterator<ResultRow> open(Session context) throws ProcessingException {
    PropertyBag options = context.getInput();
    String folder = SettingsReader.ifEmpty(options.get("URI"), context.getSetting("URI"));
    File file = findFile(folder, options.get("query:table"), context.getSetting("IncludeFiles"));
    if (file == null) {
      throw new DataException("TableNotFound", "The table '" + options.get("query:table") + "' does not exist in " + folder + ".");
    }
    boolean rowNumbers = SettingsReader.parseBoolean(context.getSetting("UseRowNumbers"), false);
    int limit = SettingsReader.parseInt(options.get("limit"), -1);
    RecordIterator records = read(file, context, options.getAll("colname"), rowNumbers, limit);
    PageBuffer page = (PageBuffer) context.getAttribute("QueryPageBuffer");
    if (page != null && page.isConfigured() && options.has("pagecolumn")) {
      return new PageIterator(records, page);
    }
    return records;
  }

  /** Reads the file by the session's FMT, QuoteCharacter, Charset and HDR settings. */
  private RecordIterator read(File file, Session settings, List<String> names, boolean rowNumbers, int limit) throws ProcessingException {
    configure(settings.getSetting("FMT"), settings.getSetting("QuoteCharacter"));
    StreamChunkReader reader = (StreamChunkReader) ChunkReader.create(file.getPath(), 0);
    reader.setCharset(settings.getSetting("Charset"));
    reader.setListener(this);
    boolean hdr = !"no".equalsIgnoreCase(settings.getSetting("HDR")) && !"false".equalsIgnoreCase(settings.getSetting("HDR"));
    return new RecordIterator(reader, hdr, names, rowNumbers, limit);
  }

  /** Sets the delimiter from FMT (CsvDelimited, TabDelimited or Delimited(x)) and the quote. */
  void configure(String fmt, String quoteCharacter) {
    if (fmt != null && fmt.equalsIgnoreCase("TabDelimited")) {
      delimiter = '\t';
    } else if (fmt != null && fmt.toLowerCase().startsWith("delimited(") && fmt.length() > 11) {
      delimiter = fmt.charAt(10);
    }
    if (quoteCharacter != null && quoteCharacter.length() == 1) {
      quote = quoteCharacter.charAt(0);
    }
  }

  /** The file of a table: a file in the folder named table.ext, ext one of IncludeFiles, any case. */
  public static File findFile(String folder, String table, String includeFiles) {
    if (SettingsReader.isEmpty(folder) || SettingsReader.isEmpty(table)) {
      return null;
    }
    File[] files = StreamChunkReader.toFile(folder).listFiles();
    if (files == null) {
      return null;
    }
    for (File f : files) {
      String name = f.getName();
      int dot = name.lastIndexOf('.');
      if (f.isFile() && dot > 0 && name.substring(0, dot).equalsIgnoreCase(table) && isIncluded(name.substring(dot + 1), includeFiles)) {
        return f;
      }
    }
    return null;
  }

  /** Whether a file extension is one of IncludeFiles (by default CSV, TXT and TAB). */
  public static boolean isIncluded(String extension, String includeFiles) {
    for (String ext : SettingsReader.ifEmpty(includeFiles, "CSV,TXT,TAB").split(",")) {
      if (ext.trim().replace(".", "").equalsIgnoreCase(extension)) {
        return true;
      }
    }
    return false;
  }

  private static final Pattern INTEGER = Pattern.compile("[-+]?\\d+");
  private static final Pattern DOUBLE = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");

  /**
   * The type of a column from its values: the narrowest of the scan types all non-empty values fit.
   * Dates and timestamps are read as the driver writes them (DateStringFormat, DateTimeFormat).
   */
  public static int detectType(List<String> values, String dateFormat, String dateTimeFormat) {
    boolean any = false;
    boolean integer = true;
    boolean number = true;
    boolean date = true;
    boolean timestamp = true;
    boolean bool = true;
    long max = 0;
    for (String v : values) {
      if (v == null || v.trim().isEmpty()) {
        continue;
      }
      v = v.trim();
      any = true;
      if (integer && INTEGER.matcher(v).matches()) {
        try {
          max = Math.max(max, Math.abs(Long.parseLong(v.replace("+", ""))));
        } catch (NumberFormatException e) {
          integer = false;
        }
      } else {
        integer = false;
      }
      number &= DOUBLE.matcher(v).matches() && !Double.isInfinite(Double.parseDouble(v));
      date = date && DateValue.readDate(v, dateFormat) != null;
      timestamp = timestamp && DateValue.readTimestamp(v, dateTimeFormat, dateFormat) != null;
      bool &= v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false");
    }
    if (!any) {
      return Types.VARCHAR;
    }
    if (integer) {
      return max > Integer.MAX_VALUE ? Types.BIGINT : Types.INTEGER;
    }
    if (number) {
      return Types.DOUBLE;
    }
    if (date) {
      return Types.DATE;
    }
    if (timestamp) {
      return Types.TIMESTAMP;
    }
    return bool ? Types.BOOLEAN : Types.VARCHAR;
  }

  /**
   * The columns of a table's file: the header's names (Col1, Col2, ... without a header), typed by
   * a scan of up to scanDepth rows when the scheme is RowScan, else VARCHAR. With row numbers a
   * RowNumber key column comes first.
   */
  public static ColumnInfo[] scanColumns(File file, Session settings) throws ProcessingException {
    boolean rowScan = SettingsReader.ifEmpty(settings.getSetting("TypeDetectionScheme"), "RowScan").equalsIgnoreCase("RowScan");
    int depth = rowScan ? SettingsReader.parseInt(settings.getSetting("RowScanDepth"), 100) : 0;
    RecordIterator it = new CsvReadOperation().read(file, settings, new ArrayList<String>(), false, depth <= 0 ? 1 : depth);
    List<List<String>> samples = new ArrayList<List<String>>();
    while (it.hasNext()) {
      samples.add(it.nextRecord());
    }
    it.close();
    List<String> names = it.names;
    List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
    if (SettingsReader.parseBoolean(settings.getSetting("UseRowNumbers"), false)) {
      ColumnInfo rowNumber = new ColumnInfo("RowNumber", Types.INTEGER);
      rowNumber.setPrimaryKey(true);
      rowNumber.setReadOnly(true);
      columns.add(rowNumber);
    }
    for (int i = 0; i < names.size(); i++) {
      List<String> values = new ArrayList<String>();
      for (List<String> r : samples) {
        values.add(i < r.size() ? r.get(i) : null);
      }
      int type = rowScan ? detectType(values, settings.getSetting("DateStringFormat"), settings.getSetting("DateTimeFormat")) : Types.VARCHAR;
      ColumnInfo c = new ColumnInfo(names.get(i), type);
      c.setAttribute("other:internalname", names.get(i));
      columns.add(c);
    }
    return columns.toArray(new ColumnInfo[0]);
  }

  @Override
  public void onText(String text) {
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (pendingCr) {
        pendingCr = false;
        if (c == '\n') {
          continue;
        }
      }
      if (inQuotes) {
        if (c == quote) {
          inQuotes = false;
          quoteSeen = true;
        } else {
          field.append(c);
        }
      } else if (c == quote) {
        if (quoteSeen) {
          field.append(quote);
        }
        inQuotes = true;
      } else if (c == delimiter) {
        endField();
      } else if (c == '\n' || c == '\r') {
        pendingCr = c == '\r';
        endRecord();
      } else {
        quoteSeen = false;
        field.append(c);
      }
    }
  }

  /** The fields of one record's text (its line end taken off), read by the reader's rules. */
  List<String> fields(String body) {
    onText(body);
    endField();
    List<String> fields = record;
    record = new ArrayList<String>();
    return fields;
  }

  @Override
  public void onBytes(byte[] data, String format, String binaryType, String technology, boolean[] flags) {
    throw new UnsupportedOperationException("The CSV reader reads text only.");
  }

  private void endField() {
    record.add(field.toString());
    field.setLength(0);
    quoteSeen = false;
  }

  private void endRecord() {
    endField();
    if (!(record.size() == 1 && record.get(0).isEmpty())) {
      records.add(record);
    }
    record = new ArrayList<String>();
  }

  /** Records of the file as rows, read a chunk at a time as they are asked for. */
  class RecordIterator implements Iterator<ResultRow> {
    private final StreamChunkReader reader;
    private final boolean rowNumbers;
    private final int limit;
    private List<String> names;
    private int read;
    private boolean closed;

    RecordIterator(StreamChunkReader reader, boolean hdr, List<String> names, boolean rowNumbers, int limit) throws ProcessingException {
      this.reader = reader;
      this.rowNumbers = rowNumbers;
      this.limit = limit;
      List<String> header = fill() ? records.peek() : new ArrayList<String>();
      if (hdr && header != null && !records.isEmpty()) {
        records.poll();
      } else if (header != null) {
        List<String> generated = new ArrayList<String>();
        for (int i = 1; i <= header.size(); i++) {
          generated.add("Col" + i);
        }
        header = generated;
      }
      this.names = names.isEmpty() ? new ArrayList<String>(header) : names;
      if (rowNumbers && !this.names.isEmpty() && this.names.get(0).equalsIgnoreCase("RowNumber")) {
        this.names = new ArrayList<String>(this.names.subList(1, this.names.size()));
      }
    }

    private boolean fill() throws ProcessingException {
      try {
        while (records.isEmpty() && !reader.atEnd()) {
          reader.readChunk(CHUNK);
          if (reader.atEnd() && (field.length() > 0 || !record.isEmpty())) {
            endRecord();
          }
        }
        if (records.isEmpty()) {
          close();
        }
        return !records.isEmpty();
      } catch (ProcessingException e) {
        throw e;
      } catch (Exception e) {
        throw new DataException("IO", "The file could not be read: " + e.getMessage(), e);
      }
    }

    void close() {
      if (!closed) {
        closed = true;
        try {
          reader.finish();
        } catch (Exception ignored) {
          // The file was read; closing it cannot change the rows.
        }
      }
    }

    @Override
    public boolean hasNext() {
      if (limit >= 0 && read >= limit) {
        close();
        return false;
      }
      try {
        return fill();
      } catch (ProcessingException e) {
        throw new IllegalStateException(e.getMessage(), e);
      }
    }

    List<String> nextRecord() {
      if (!hasNext()) {
        throw new NoSuchElementException();
      }
      read++;
      return records.poll();
    }

    @Override
    public ResultRow next() {
      List<String> values = nextRecord();
      ResultRow row = new ResultRow();
      if (rowNumbers) {
        row.put("RowNumber", Integer.toString(read));
      }
      for (int i = 0; i < names.size(); i++) {
        row.put(names.get(i), i < values.size() ? values.get(i) : null);
      }
      return row;
    }
  }

  /** Fills the page buffer a page at a time; each page gives one row with its RowsPushed. */
  private static class PageIterator implements Iterator<ResultRow> {
    private final RecordIterator records;
    private final PageBuffer page;
    private ResultRow next;

    PageIterator(RecordIterator records, PageBuffer page) {
      this.records = records;
      this.page = page;
    }

    @Override
    public boolean hasNext() {
      if (next == null) {
        int n = 0;
        while (!page.isFull() && records.hasNext()) {
          page.add(records.next());
          n++;
        }
        if (n > 0) {
          next = new ResultRow();
          next.put("RowsPushed", Integer.toString(n));
        }
      }
      return next != null;
    }

    @Override
    public ResultRow next() {
      if (!hasNext()) {
        throw new NoSuchElementException();
      }
      ResultRow row = next;
      next = null;
      return row;
    }
  }
}
