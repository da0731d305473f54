/*
 * Runs one of four file procedures, chosen by the lowercased name given at construction. execute
 * reads the session's input bag, does the work, sets output values and pushes a row for each
 * result. Input paths are resolved against the folder from CatalogOperation.folder, and I/O
 * failures become a CodedException with code 113. The copy/move branch and the cache branch clear
 * connection metadata through ConnectionConfigurer, and any other name raises UnknownOperation.
 */
package QuaraTor;

import core.ColumnInfo;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * The ops of the file procedures: csvproviderListFiles, csvproviderFileOperations (CopyFile and
 * MoveFile, told apart by the option operation), csvproviderCreateSchema and
 * coreClearMetadataCache. Paths are relative to the folder URI.
 */
public class ProcedureOperation implements Operation {
  private final String name;

  public ProcedureOperation(String name) {
    // Lowercasing lets the switch's lowercase labels match any casing, such as
    // "CSVProviderListFiles".
    this.name = name.toLowerCase();
  }

  @Override
  public void execute(Session context) throws ProcessingException {
    PropertyBag input = context.getInput();
    switch (name) {
      case "csvproviderlistfiles":
        listFiles(context, input);
        break;
      case "csvproviderfileoperations":
        File source = resolve(context, input.get("SourcePath"));
        File target = resolve(context, input.get("DestinationPath"));
        // An empty SourcePath resolves to the folder itself, which fails isFile, so it is reported
        // as FileNotFound.
        if (!source.isFile()) {
          throw new ProcessingException("FileNotFound", "The file '" + input.get("SourcePath") + "' does not exist.");
        }
        try {
          // Canonical files match paths that name one file by different text, such as "a.csv" and
          // "./a.csv". A copy onto itself would empty the source, because FileOutputStream
          // truncates its target on open.
          if (source.getCanonicalFile().equals(target.getCanonicalFile())) {
            throw new ProcessingException("SameFile", "The source and the destination are the same file: " + source + ".");
          }
          // Any other operation value, including none, makes a copy.
          if ("MoveFile".equalsIgnoreCase(input.get("operation"))) {
            // An existing destination is overwritten instead of failing the move.
            Files.move(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
          } else {
            // Try-with-resources closes both streams even when the copy throws.
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
              StreamUtils.copyStream(in, (data, length) -> out.write(data, 0, length));
            }
          }
        } catch (IOException e) {
          throw new CodedException(113, "An I/O exception has occurred: " + CodedException.messageOf(e));
        }
        ((ConnectionConfigurer) context.getConnection()).clearMetadata(null);
        context.setOutput("Success", "true");
        context.pushRow();
        break;
      case "csvprovidercreateschema":
        createSchema(context, input);
        break;
      case "coreclearmetadatacache":
        // An empty CacheType counts as All. Types other than All, Tables and TableColumns clear
        // nothing, yet the procedure still reports Success.
        String type = SettingsReader.ifEmpty(input.get("CacheType"), "All");
        if (type.equalsIgnoreCase("All") || type.equalsIgnoreCase("Tables") || type.equalsIgnoreCase("TableColumns")) {
          ((ConnectionConfigurer) context.getConnection()).clearMetadata(SettingsReader.isEmpty(input.get("Name")) ? null : input.get("Name"));
        }
        context.setOutput("Success", "true");
        context.pushRow();
        break;
      default:
        throw new ProcessingException("UnknownOperation", "The operation '" + name + "' is not known.");
    }
  }

  /** A path relative to the folder URI (an absolute path stays as it is). */
  private static File resolve(Session context, String path) throws ProcessingException {
    File folder = CatalogOperation.folder(context);
    // An empty path gives the folder itself. With folder "/data", "sub/a.csv" gives
    // "/data/sub/a.csv".
    return SettingsReader.isEmpty(path) ? folder : folder.toPath().resolve(path).toFile();
  }

  /**
   * The files of the folder (or of its subfolder Path) whose name matches the mask (* any run of
   * characters, ? one, case ignored); without a mask the files IncludeFiles names. Times are Unix
   * seconds.
   */
  private static void listFiles(Session context, PropertyBag input) throws ProcessingException {
    File dir = resolve(context, input.get("Path"));
    File[] files = dir.listFiles();
    // File.listFiles returns null when dir is not a readable directory.
    if (files == null) {
      throw new ProcessingException("FolderNotFound", "The folder '" + dir + "' does not exist.");
    }
    // Sorting makes the row order follow the file paths instead of the file system's order.
    Arrays.sort(files);
    String mask = input.get("Mask");
    Pattern pattern = null;
    if (!SettingsReader.isEmpty(mask)) {
      StringBuilder regex = new StringBuilder();
      for (char c : mask.toCharArray()) {
        // Each other character is quoted literally. "*.CSV" becomes ".*" followed by the quoted
        // characters, and matches() with CASE_INSENSITIVE needs the whole name to fit, so
        // "data.csv" matches but "data.csv.bak" does not.
        regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
      }
      pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
    }
    for (File f : files) {
      String fileName = f.getName();
      int dot = fileName.lastIndexOf('.');
      // Without a mask, names with no dot or only a leading dot (dot <= 0, such as ".hidden") are
      // skipped. Otherwise the text after the last dot is checked against IncludeFiles.
      if (!f.isFile() || (pattern != null ? !pattern.matcher(fileName).matches()
          : dot <= 0 || !CsvReadOperation.isIncluded(fileName.substring(dot + 1), context.getSetting("IncludeFiles")))) {
        continue;
      }
      long created;
      try {
        created = Files.readAttributes(f.toPath(), BasicFileAttributes.class).creationTime().toMillis() / 1000;
      } catch (IOException | UnsupportedOperationException e) {
        // CreatedAt is -1 when the file system cannot give a creation time.
        created = -1;
      }
      context.setOutput("FileName", fileName);
      // TableName drops only the last extension, so "sales.q1.csv" gives "sales.q1".
      context.setOutput("TableName", dot > 0 ? fileName.substring(0, dot) : fileName);
      context.setOutput("LastModified", Long.toString(f.lastModified() / 1000));
      context.setOutput("CreatedAt", Long.toString(created));
      context.setOutput("URI", f.getAbsolutePath());
      context.pushRow();
    }
  }

  /**
   * A schema script for a table: an rsb:info with an attr (name, xs:type) a column. With FileName
   * it is written there (relative to Location, else to URI), else given back as FileData.
   */
  private static void createSchema(Session context, PropertyBag input) throws ProcessingException {
    String table = input.get("TableName");
    // Lines end in CRLF throughout the script.
    StringBuilder text = new StringBuilder("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">\r\n");
    text.append("  <rsb:info title=\"").append(escape(table)).append("\" desc=\"The columns of ").append(escape(table)).append(".\">\r\n");
    // The columns come from the connection's metadata, with null catalog and schema.
    for (ColumnInfo c : ((MetadataSource) context.getConnection()).getColumns(null, null, table)) {
      text.append("    <attr name=\"").append(escape(c.getName())).append("\" xs:type=\"").append(TypeNames.nameOf(c.getDataType())).append("\" />\r\n");
    }
    text.append("  </rsb:info>\r\n</rsb:script>\r\n");
    String fileName = input.get("FileName");
    if (SettingsReader.isEmpty(fileName)) {
      context.setOutput("FileData", text.toString());
    } else {
      String location = context.getSetting("Location");
      // A Location setting overrides the folder as the base for FileName.
      File file = SettingsReader.isEmpty(location) ? resolve(context, fileName) : StreamChunkReader.toFile(location).toPath().resolve(fileName).toFile();
      try {
        // The result of mkdirs is not checked; a missing folder surfaces as the IOException from
        // Files.write.
        if (file.getParentFile() != null) {
          file.getParentFile().mkdirs();
        }
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
      } catch (IOException e) {
        throw new CodedException(113, "An I/O exception has occurred: " + CodedException.messageOf(e));
      }
    }
    // Both branches push one row with Result set to Success.
    context.setOutput("Result", "Success");
    context.pushRow();
  }

  private static String escape(String s) {
    // "&" is replaced first so the entities added by later replacements are not escaped again; for
    // example, a<"b becomes a&lt;&quot;b.
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
