package com.i61.module.base.util;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers of the class room (service hours, class time, count-down text).
 */
public class DateUtil {

    /**
     * Whether the server time lies within the service hours start..end ("HH:mm", same day).
     */
    public static boolean isService(String startTime, String endTime) {
        int now = minuteOfDay(ServerTimeChecker.getServerTimeStamp());
        int start = parseMinuteOfDay(startTime);
        int end = parseMinuteOfDay(endTime);
        if (start < 0 || end < 0) {
            return true;
        }
        return now >= start && now <= end;
    }

    /**
     * Whether time (ms) lies between the timestamps (ms, as text) start and end.
     */
    public static boolean isBetweenTime(long time, String start, String end) {
        try {
            return time >= Long.parseLong(start) && time <= Long.parseLong(end);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Seconds as "mm:ss".
     */
    public static String getMinuteBySeconds(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static int minuteOfDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    private static int parseMinuteOfDay(String hhmm) {
        try {
            String[] parts = hhmm.trim().split(":");
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (Exception e) {
            return -1;
        }
    }
}
