/*
 * Formats epoch-millisecond timestamps into short display strings such as a weekday name, a day, a
 * month, a year, or a mix of these. Each call builds a new SimpleDateFormat, so no formatter state
 * is shared between calls. Methods that pass Locale.US always give English month names and ASCII
 * digits. The others follow the device's default locale.
 */
package com.talnotec.app.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
  public static String dayOfWeek(long timeStamp) {
    return new SimpleDateFormat("EEEE").format(new Date(timeStamp));
  }

  public static String dayOfMonth(long timeStamp) {
    return new SimpleDateFormat("dd").format(new Date(timeStamp));
  }

  /**
   * Unlike dayOfMonth, the pattern "d" has no zero padding, so day 5 gives "5" rather than "05".
   */
  public static String dayOfMonthDeletion(long timeStamp) {
    return new SimpleDateFormat("d", Locale.US).format(new Date(timeStamp));
  }

  public static String monthYear(long timeStamp) {
    // The dot is a literal separator, giving a short month name then the four-digit year, for
    // example "Mar.2024" in English.
    return new SimpleDateFormat("MMM.yyyy").format(new Date(timeStamp));
  }

  public static String year(long timeStamp) {
    return new SimpleDateFormat("yyyy", Locale.US).format(new Date(timeStamp));
  }

  public static String monthDay(long timeStamp) {
    return new SimpleDateFormat("MMM d", Locale.US).format(new Date(timeStamp));
  }

  public static String month(long timeStamp) {
    return new SimpleDateFormat("MMM", Locale.US).format(new Date(timeStamp));
  }

  public static String monthDayYear(long timeStamp) {
    return new SimpleDateFormat("MMM d yyyy", Locale.US).format(new Date(timeStamp));
  }
}
