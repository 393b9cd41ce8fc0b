/*
 * Static helpers that convert between epoch-millisecond timestamps and date strings using
 * SimpleDateFormat patterns.
 */
package com.i61.module.base.util;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtil {

    public static final String FORMAT_1 = "yyyy-MM-dd";
    public static final String FORMAT_2 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_3 = "yyyy-MM-dd HHmmss";
    public static final String FORMAT_4 = "yyyy-MM-dd-HH-mm-ss";

    public final static String MM_D = "%d月%d日";
    public final static String YYYY_MM_DD = "%d-%02d-%02d";

    public static String timestamp2Date_2(long time) {
        return timeStamp2Date(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * A null or empty pattern falls back to FORMAT_2; a new SimpleDateFormat is built per call,
     * using the default time zone and locale.
     */
    public static String timeStamp2Date(long time, @NonNull String format) {
        if (format == null || format.isEmpty()) {
            format = FORMAT_2;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    public static String now(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date());
    }

    /**
     * Returns epoch milliseconds as a decimal string, or an empty string when the pattern or input
     * can't be parsed.
     */
    public static String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date d = sdf.parse(date_str);
            return String.valueOf(d.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Calendar months count from zero, hence the +1: March 5 has MONTH 2 and prints as -03-05
     * after the year.
     */
    public static String getYYYYMMDD(Calendar calendar) {
        return String.format(Locale.CHINA, YYYY_MM_DD, calendar.get(Calendar.YEAR),
             calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
        );
    }

}
