package QuaraTor;

import core.ColumnInfo;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * Parses connection-string text: name=value pairs split by ';'. Names keep their case and are
 * trimmed; a value may be quoted with ' or " to hold ';' (a doubled quote stands for one).
 */
public class PropertyParser {
  public static Hashtable parse(String text) throws ProviderException {
    Hashtable table = new Hashtable();
    if (text == null) {
      return table;
    }
    int i = 0;
    int n = text.length();
    while (i < n) {
      int eq = text.indexOf('=', i);
      int semi = text.indexOf(';', i);
      if (eq < 0 || (semi >= 0 && semi < eq)) {
        // A part without '=' must be blank.
        int stop = semi < 0 ? n : semi;
        if (!text.substring(i, stop).trim().isEmpty()) {
          throw new ProviderException("Parse", "Invalid connection string near '" + text.substring(i, stop).trim() + "': expected name=value.");
        }
        i = stop + 1;
        continue;
      }
      String name = text.substring(i, eq).trim();
      int j = eq + 1;
      while (j < n && text.charAt(j) == ' ') {
        j++;
      }
      StringBuilder value = new StringBuilder();
      if (j < n && (text.charAt(j) == '\'' || text.charAt(j) == '"')) {
        char quote = text.charAt(j++);
        while (true) {
          if (j >= n) {
            throw new ProviderException("Parse", "Unterminated quoted value for '" + name + "'.");
          }
          char c = text.charAt(j++);
          if (c == quote) {
            if (j < n && text.charAt(j) == quote) {
              value.append(quote);
              j++;
              continue;
            }
            break;
          }
          value.append(c);
        }
        while (j < n && text.charAt(j) != ';') {
          j++;
        }
      } else {
        int stop = text.indexOf(';', j);
        if (stop < 0) {
          stop = n;
        }
        value.append(text, j, stop);
        j = stop;
      }
      if (name.isEmpty()) {
        throw new ProviderException("Parse", "Invalid connection string: a value has no name.");
      }
      table.put(name, value.toString());
      i = j + 1;
    }
    return table;
  }

  public static Hashtable parse(InputStream in) throws ProviderException {
    try (InputStream s = in) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      s.transferTo(out);
      return parse(out.toString(StandardCharsets.UTF_8).replace("\r", "").replace('\n', ';'));
    } catch (IOException e) {
      throw new ProviderException("IO", e.getMessage(), e);
    }
  }

  /** The object cache of a query's session, made on first use. */
  public static ObjectCache getCache(Session session) {
    ObjectCache cache = (ObjectCache) session.getAttribute("cache");
    if (cache == null) {
      cache = new ObjectCache();
      session.setAttribute("cache", cache);
    }
    return cache;
  }

  /** The columns of a table from its metadata source. */
  public static ColumnInfo[] getColumns(MetadataSource source, String catalog, String schema, String table) throws DataException {
    return source.getColumns(catalog, schema, table);
  }

  /** An object value of a property bag. */
  public static Object getValue(PropertyBag bag, String name) {
    return bag.getObject(name);
  }

  /** The property bag of an op's context: its connection's. */
  public static PropertyBag getProperties(OperationInput input) {
    return input.getProperties();
  }

  /** Sets an object value of a property bag. */
  public static void setValue(PropertyBag bag, String name, Object value) {
    bag.set(name, value);
  }
}
