package QuaraTor;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/** A date or date-time read from text, written back in a pattern such as "MM/dd/yyyy". */
public class DateValue {
  private static final String[] LENIENT = {"MM/dd/yyyy", "M/d/yyyy", "yyyy/MM/dd", "MM/dd/yyyy HH:mm:ss", "yyyy/MM/dd HH:mm:ss"};
  private final LocalDateTime value;

  public DateValue(LocalDateTime value) {
    this.value = value;
  }

  /**
   * Reads ISO text: yyyy-MM-dd, with an optional time after ' ' or 'T', and an optional offset or
   * Z, which is moved to UTC when utc is set, else to this machine's zone. Lenient reading also
   * takes MM/dd/yyyy and yyyy/MM/dd, with or without HH:mm:ss.
   */
  public static DateValue parse(String text, boolean utc, boolean lenient) throws DriverException {
    String t = text.trim().replace(' ', 'T');
    try {
      if (t.length() <= 10) {
        return new DateValue(LocalDate.parse(t).atStartOfDay());
      }
      if (t.endsWith("Z") || t.matches(".*T.*[+-]\\d{2}:?\\d{2}$")) {
        OffsetDateTime o = OffsetDateTime.parse(t.replaceAll("([+-]\\d{2})(\\d{2})$", "$1:$2"));
        return new DateValue(o.atZoneSameInstant(utc ? ZoneOffset.UTC : ZoneId.systemDefault()).toLocalDateTime());
      }
      return new DateValue(LocalDateTime.parse(t));
    } catch (DateTimeParseException e) {
      if (lenient) {
        for (String pattern : LENIENT) {
          try {
            DateTimeFormatter f = DateTimeFormatter.ofPattern(pattern);
            return new DateValue(pattern.contains("H") ? LocalDateTime.parse(text.trim(), f) : LocalDate.parse(text.trim(), f).atStartOfDay());
          } catch (DateTimeParseException ignored) {
            // try the next layout
          }
        }
      }
      throw new DriverException("DateValue", "The value '" + text + "' is not a valid date.", e);
    }
  }

  /**
   * Reads a date as the driver writes it: yyyy-MM-dd, in dateFormat (DateStringFormat) when it is
   * set, or in the default MM/dd/yyyy; null when none of them takes the whole text.
   */
  public static LocalDate readDate(String text, String dateFormat) {
    for (String pattern : new String[] {"yyyy-MM-dd", dateFormat, "MM/dd/yyyy"}) {
      if (!SettingsReader.isEmpty(pattern)) {
        try {
          return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern(pattern));
        } catch (DateTimeParseException | IllegalArgumentException e) {
          // try the next pattern
        }
      }
    }
    return null;
  }

  /**
   * Reads a timestamp as the driver writes it: yyyy-MM-dd with a time after ' ' or 'T', in
   * dateTimeFormat (DateTimeFormat) when it is set, or a date as readDate reads it, at midnight;
   * null when none of them takes the whole text.
   */
  public static LocalDateTime readTimestamp(String text, String dateTimeFormat, String dateFormat) {
    try {
      return LocalDateTime.parse(text.trim().replace(' ', 'T'));
    } catch (DateTimeParseException e) {
      // not ISO
    }
    if (!SettingsReader.isEmpty(dateTimeFormat)) {
      try {
        return LocalDateTime.parse(text.trim(), DateTimeFormatter.ofPattern(dateTimeFormat));
      } catch (DateTimeParseException | IllegalArgumentException e) {
        // not in DateTimeFormat
      }
    }
    LocalDate date = readDate(text, dateFormat);
    return date == null ? null : date.atStartOfDay();
  }

  public LocalDateTime getValue() {
    return value;
  }

  /** The value in a java.time pattern, such as "yyyy-MM-dd HH:mm:ss". */
  public String format(String pattern) throws DriverException {
    try {
      return DateTimeFormatter.ofPattern(pattern).format(value);
    } catch (IllegalArgumentException e) {
      throw new DriverException("DateValue", "The date format '" + pattern + "' is not valid: " + e.getMessage(), e);
    }
  }
}
