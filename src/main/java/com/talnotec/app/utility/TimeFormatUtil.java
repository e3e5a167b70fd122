/*
 * Turns the time between two dates into a short English phrase. Each branch is chosen by whole
 * truncated units, and past six days the date itself is printed in English.
 */
package com.talnotec.app.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Tells how long ago something happened: "a few seconds ago", then "5 minutes", "3 hours", "2
 * days" (the wall's rows append " ago" to all but the seconds), and the date itself after a week.
 */
public final class TimeFormatUtil {

    private TimeFormatUtil() {
    }

    public static String getTimeAgo(Date date, Date now) {
        // A date in the future gives a negative difference, which is clamped to 0 and so reads "a
        // few seconds ago".
        long elapsed = Math.max(0, now.getTime() - date.getTime());
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsed);
        long hours = TimeUnit.MILLISECONDS.toHours(elapsed);
        long days = TimeUnit.MILLISECONDS.toDays(elapsed);
        // Units are truncated: 59 minutes 59 seconds gives "59 minutes", and 90 minutes gives
        // hours = 1 and so "1 hour".
        if (minutes < 1) {
            return "a few seconds ago";
        } else if (hours < 1) {
            return amountOf(minutes, "minute");
        } else if (days < 1) {
            return amountOf(hours, "hour");
        } else if (days < 7) {
            return amountOf(days, "day");
        } else {
            // A new formatter on every call because SimpleDateFormat is not thread-safe; it uses
            // the device's default time zone.
            return new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH).format(date);
        }
    }

    /**
     * Example: 1 with "day" gives "1 day", 3 gives "3 days".
     */
    private static String amountOf(long amount, String unit) {
        return amount + " " + unit + (amount == 1 ? "" : "s");
    }
}
