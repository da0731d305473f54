/*
 * Runs one catalog or DDL op, chosen by its lowercased name, against the folder in the
 * connection's URI setting, and gives any results by setting outputs and pushing one row per
 * result. Table lists come from the folder's files, filtered by IncludeFiles, while column and key
 * lists come from the connection, which must be a MetadataSource. CREATE writes a header-only
 * file. ALTER reads every row through CsvReadOperation and writes the widened records to a
 * temporary file, which then replaces the table file. DROP deletes the table's file.
 */
package QuaraTor;

import core.ColumnInfo;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * The ops of the system tables and of CREATE, ALTER and DROP TABLE: csvproviderSysTables,
 * csvproviderSysTableColumns, coreListIndexes, csvproviderTestConnection, csvproviderCreateTable,
 * csvproviderAlterTable and csvproviderDropTable. The tables are the files of the folder URI whose
 * extension is one of IncludeFiles; a table definition comes as "colname#" and "defaultvalue#".
 */
public class CatalogOperation implements Operation {
  private final String name;

  public CatalogOperation(String name) {
    // Lowercasing here lets the switch cases be written in lowercase and match any casing of the
    // op name.
    this.name = name.toLowerCase();
  }

  @Override
  public void execute(Session context) throws ProcessingException {
    switch (name) {
      case "csvprovidersystables":
        for (String table : tables(context).keySet()) {
          context.setOutput("Id", table);
          context.setOutput("SchemaName", context.getConnection().getSchema());
          context.setOutput("CatalogName", context.getConnection().getCatalog());
          context.setOutput("TableType", "TABLE");
          context.setOutput("TableName", table);
          context.pushRow();
        }
        break;
      case "csvprovidersystablecolumns":
        for (String table : tablesAsked(context)) {
          // Asking the connection for the columns makes the column list depend on the connection
          // also being a MetadataSource; any other connection fails this cast.
          for (ColumnInfo c : ((MetadataSource) context.getConnection()).getColumns(null, null, table)) {
            context.setOutput("ColumnName", c.getName());
            context.setOutput("IsKey", SettingsReader.fromBoolean(c.isPrimaryKey()));
            context.setOutput("SystemDataType", TypeNames.nameOf(c.getDataType()));
            context.setOutput("IsReadOnly", SettingsReader.fromBoolean(c.isReadOnly()));
            context.setOutput("Description", null);
            row(context, table);
          }
        }
        break;
      case "corelistindexes":
        for (String table : tablesAsked(context)) {
          for (ColumnInfo c : ((MetadataSource) context.getConnection()).getColumns(null, null, table)) {
            // Only primary-key columns give rows, one per key column, and all of them share the
            // index name PK_ plus the table name.
            if (c.isPrimaryKey()) {
              context.setOutput("IndexName", "PK_" + table);
              context.setOutput("ColumnName", c.getName());
              context.setOutput("IsUnique", "true");
              context.setOutput("IsPrimary", "true");
              context.setOutput("Type", "PRIMARYKEY");
              context.setOutput("SortOrder", "A");
              row(context, table);
            }
          }
        }
        break;
      case "csvprovidertestconnection":
        // The op only checks that the folder is set and exists; a missing or unset folder throws
        // instead of giving Success false.
        folder(context);
        context.setOutput("Success", "true");
        context.pushRow();
        break;
      case "csvprovidercreatetable":
        createTable(context);
        break;
      case "csvprovideraltertable":
        alterTable(context);
        break;
      case "csvproviderdroptable":
        // File.delete reports failure by returning false rather than throwing, so that result is
        // turned into an error here.
        if (!file(context).delete()) {
          throw new ProcessingException("DropTable", "The file of table '" + context.getInput().get("TableName") + "' could not be deleted.");
        }
        break;
      default:
        // Any other op name fails here, so a new op needs its own case above.
        throw new ProcessingException("UnknownOperation", "The operation '" + name + "' is not known.");
    }
  }

  /**
   * This shared tail puts the catalog, schema and table outputs on the row built so far and pushes
   * it.
   */
  private static void row(Session context, String table) throws ProcessingException {
    context.setOutput("CatalogName", context.getConnection().getCatalog());
    context.setOutput("SchemaName", context.getConnection().getSchema());
    context.setOutput("TableName", table);
    context.pushRow();
  }

  /** The folder of the connection; it must exist. */
  static File folder(Session context) throws ProcessingException {
    String uri = context.getSetting("URI");
    if (SettingsReader.isEmpty(uri)) {
      throw new ProcessingException("NoFolder", "The connection property URI is not set.");
    }
    File folder = StreamChunkReader.toFile(uri);
    if (!folder.isDirectory()) {
      throw new ProcessingException("FolderNotFound", "The folder '" + uri + "' does not exist.");
    }
    return folder;
  }

  /** The tables of the folder by name (the file name without its extension), in name order. */
  static TreeMap<String, File> tables(Session context) throws ProcessingException {
    // Case-insensitive keys make "People.csv" and "people.txt" the same table, and putIfAbsent
    // keeps whichever file listFiles returns first.
    TreeMap<String, File> tables = new TreeMap<String, File>(String.CASE_INSENSITIVE_ORDER);
    File[] files = folder(context).listFiles();
    // listFiles returns null when the folder can't be read, and this case is treated as an empty
    // folder.
    for (File f : files == null ? new File[0] : files) {
      // dot > 0 skips names that only start with a dot, such as ".csv", and names with no
      // extension at all.
      int dot = f.getName().lastIndexOf('.');
      if (f.isFile() && dot > 0 && CsvReadOperation.isIncluded(f.getName().substring(dot + 1), context.getSetting("IncludeFiles"))) {
        tables.putIfAbsent(f.getName().substring(0, dot), f);
      }
    }
    return tables;
  }

  /** The table of the input TableName, or every table when it is not given. */
  private static Iterable<String> tablesAsked(Session context) throws ProcessingException {
    String table = context.getInput().get("TableName");
    // An empty TableName means all tables; otherwise the name is used as given, without checking
    // that it exists.
    return SettingsReader.isEmpty(table) ? tables(context).keySet() : List.of(table);
  }

  /** The file of the input TableName; it must exist. */
  private static File file(Session context) throws ProcessingException {
    String table = context.getInput().get("TableName");
    // Searching for the file with the IncludeFiles setting lets a table be found under any allowed
    // extension, not only the one CREATE would choose.
    File file = CsvReadOperation.findFile(folder(context).getPath(), table, context.getSetting("IncludeFiles"));
    if (file == null) {
      throw new DataException("TableNotFound", "The table '" + table + "' does not exist in " + context.getSetting("URI") + ".");
    }
    return file;
  }

  /** A new file named after the table with the first IncludeFiles extension, holding the header. */
  private static void createTable(Session context) throws ProcessingException {
    String table = context.getInput().get("TableName");
    File folder = folder(context);
    if (CsvReadOperation.findFile(folder.getPath(), table, context.getSetting("IncludeFiles")) != null) {
      throw new DataException("TableExists", "The table '" + table + "' already exists.");
    }
    // The extension is the first IncludeFiles entry, trimmed and without dots, so "TXT, .CSV"
    // gives table.txt; when the setting is empty, the fallback "CSV" gives table.csv.
    String extension = SettingsReader.ifEmpty(context.getSetting("IncludeFiles"), "CSV").split(",")[0].trim().replace(".", "");
    File file = new File(folder, table + "." + extension.toLowerCase());
    List<List<String>> records = new ArrayList<List<String>>();
    // The new file holds only a header row made of the colname# inputs; the defaultvalue# inputs
    // play no part in CREATE.
    records.add(context.getInput().getAll("colname"));
    write(context, file, records);
  }

  /** Adds the defined columns to the header and their default (or nothing) to every record. */
  private static void alterTable(Session context) throws ProcessingException {
    File file = file(context);
    List<String> names = new ArrayList<String>();
    for (ColumnInfo c : CsvReadOperation.scanColumns(file, context)) {
      // Only columns carrying the other:internalname attribute are kept as existing columns, and
      // only they are read from each row and written back.
      if (c.getAttribute("other:internalname") != null) {
        names.add(c.getName());
      }
    }
    List<String> added = context.getInput().getAll("colname");
    List<String> defaults = context.getInput().getAll("defaultvalue");
    // The duplicate check ignores case, so adding "NAME" to a table with "name" fails before any
    // file is touched.
    for (String n : added) {
      for (String existing : names) {
        if (existing.equalsIgnoreCase(n)) {
          throw new DataException("ColumnExists", "The table '" + context.getInput().get("TableName") + "' already has a column '" + n + "'.");
        }
      }
    }
    List<List<String>> records = new ArrayList<List<String>>();
    List<String> header = new ArrayList<String>(names);
    header.addAll(added);
    records.add(header);
    // The copied session points the reader at this table and its folder, so the rows come back
    // through the same parsing as an ordinary read.
    Session reader = new Session(context);
    reader.getInput().set("query:table", context.getInput().get("TableName"));
    reader.getInput().set("URI", file.getParent());
    Iterator<ResultRow> rows = new CsvReadOperation().open(reader);
    while (rows.hasNext()) {
      ResultRow row = rows.next();
      List<String> values = new ArrayList<String>();
      for (String n : names) {
        values.add(row.get(n));
      }
      // Defaults match added columns by position: with two new columns and one defaultvalue, the
      // second column gets null, which is written as an empty field.
      for (int i = 0; i < added.size(); i++) {
        values.add(i < defaults.size() ? defaults.get(i) : null);
      }
      records.add(values);
    }
    // Writing to a temporary file first means the table file is replaced only after every record
    // has been written, and Files.move then swaps it in.
    File temp = new File(file.getParentFile(), file.getName() + ".tmp");
    write(context, temp, records);
    try {
      Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    } catch (IOException e) {
      throw new DataException("IO", "The file " + file + " could not be replaced: " + e.getMessage(), e);
    }
  }

  /** Writes records in the delimiter (FMT), quote (QuoteCharacter) and Charset of the connection. */
  private static void write(Session context, File file, List<List<String>> records) throws ProcessingException {
    String fmt = SettingsReader.ifEmpty(context.getSetting("FMT"), "");
    // "TabDelimited" gives a tab, and "Delimited(;)" (12 characters, over 11) gives the character
    // at index 10, ';'. Anything else, including "Delimited()", gives a comma.
    char delimiter = fmt.equalsIgnoreCase("TabDelimited") ? '\t' : fmt.toLowerCase().startsWith("delimited(") && fmt.length() > 11 ? fmt.charAt(10) : ',';
    String q = SettingsReader.ifEmpty(context.getSetting("QuoteCharacter"), "\"");
    Charset charset = Charset.forName(SettingsReader.ifEmpty(context.getSetting("Charset"), "UTF-8"));
    try (Writer out = Files.newBufferedWriter(file.toPath(), charset)) {
      for (List<String> record : records) {
        for (int i = 0; i < record.size(); i++) {
          String v = record.get(i) == null ? "" : record.get(i);
          // A value is quoted when it holds the delimiter, the quote or a line break, and any
          // quote inside it is doubled, so a"b becomes "a""b".
          boolean quote = v.indexOf(delimiter) >= 0 || v.contains(q) || v.indexOf('\n') >= 0 || v.indexOf('\r') >= 0;
          out.write((i > 0 ? String.valueOf(delimiter) : "") + (quote ? q + v.replace(q, q + q) + q : v));
        }
        // Each record ends with CRLF, whatever the platform's line separator.
        out.write("\r\n");
      }
    } catch (IOException e) {
      throw new DataException("IO", "The file " + file + " could not be written: " + e.getMessage(), e);
    }
  }
}
