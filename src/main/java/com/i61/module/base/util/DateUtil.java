/*
 * Formats today's date and counts of seconds, and tests the current clock time or a millisecond
 * time against a window given as text.
 */
package com.i61.module.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times of classes and service hours.
 */
public class DateUtil {

    /** Today as yyyy-MM-dd. */
    public static String getToday() {
        // Builds a new formatter on each call because SimpleDateFormat is not thread-safe; the
        // device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** A number of seconds as mm:ss. */
    public static String getMinuteBySeconds(int seconds) {
        // For example, 125 gives 02:05, and 3600 gives 60:00 because minutes are not carried over
        // into hours.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** True when the current time of day lies within the service hours given as HH:mm. */
    public static boolean isService(String startTime, String endTime) {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Both ends count as inside, so 09:00-18:00 includes 18:00 itself; a window that crosses
        // midnight, such as 22:00-02:00, never matches.
        return minuteOfDay(startTime) <= minute && minute <= minuteOfDay(endTime);
    }

    private static int minuteOfDay(String hhmm) {
        String[] parts = hhmm.trim().split(":");
        // Text without a colon, or with parts that are not numbers, throws instead of returning
        // false.
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    /** True when the time (ms) lies between the start and end times, given as ms text. */
    public static boolean isBetweenTime(long time, String startTime, String endTime) {
        try {
            return Long.parseLong(startTime) <= time && time <= Long.parseLong(endTime);
        } catch (NumberFormatException e) {
            // Bounds that are null or not numbers count as outside the window.
            return false;
        }
    }
}
