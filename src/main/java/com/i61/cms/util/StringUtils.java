/*
 * Static helpers for null and empty strings: comparison, fallback to a default, an emptiness test,
 * and trimming that can turn null into an empty string.
 */
package com.i61.cms.util;

import android.text.TextUtils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean equals(String a, String b) {
        // Two nulls compare unequal, because a null first argument returns false before b is
        // looked at.
        return null != a && a.equals(b);
    }

    public static String getOrDefault(String str, String defaultStr) {
        if (TextUtils.isEmpty(str)) {
            return defaultStr;
        }
        return str;
    }

    public static boolean isEmpty(CharSequence sequence) {
        // Only a String holding the text "null" matches this check; a StringBuilder with the same
        // characters does not count as empty.
        if (sequence == null || sequence.length() == 0 || "null".equals(sequence)) {
            return true;
        }
        return false;
    }

    public static String null2Empty(String s) {
        return s == null ? "" : s;
    }

    /**
     * 去除字符串的前后空格
     *
     * @param safe 是否可以返回null，true表示空字符串，false表示null
     */
    public static String trim(String s, boolean safe) {
        if (s != null) {
            return s.trim();
        }
        return safe ? "" : null;
    }

    /**
     * 去除字符串前后空格，保证返回非null
     */
    public static String trimSafe(String str) {
        return trim(str, true);
    }
}
