/*
 * Date arithmetic in the device's default time zone and calendar, as Calendar.getInstance gives
 * them, plus formatting of millisecond timestamps.
 */
package com.i61.module.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar helpers.
 */
public class TimeUtils {

    /** Day of the week of the date, in a week that starts on Monday: Monday = 1 ... Sunday = 7. */
    public static int whichDayInWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so shifting by 5 modulo 7 and adding 1
        // maps Monday (2) to 1 and Sunday (1) to 7.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    /** Calendar days from the date of earlier to the date of later (ms times). */
    public static long diffDay(long later, long earlier) {
        // Adding half a day before the integer division rounds to the nearest whole day, so a span
        // that crosses a 23- or 25-hour daylight-saving day still counts as one.
        return (startOfDay(later) - startOfDay(earlier) + 12 * 3600_000L) / (24 * 3600_000L);
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String timeStamp2Date(long time, String format) {
        // A new formatter is made on each call, so concurrent callers never share a
        // SimpleDateFormat, which is not thread-safe; an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }
}
