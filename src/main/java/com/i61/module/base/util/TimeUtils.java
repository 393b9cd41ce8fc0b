package com.i61.module.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Timestamp formatting.
 */
public class TimeUtils {

    /**
     * A millisecond timestamp given as text, in the given pattern; "" when it is not a number.
     */
    public static String timeStamp2Date(String millis, String format) {
        if (millis == null || millis.trim().isEmpty()) {
            return "";
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(Long.parseLong(millis.trim())));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
