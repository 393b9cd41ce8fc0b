/*
 * Keeps one timestamp shared by every caller, so a tap on one button counts against taps on any
 * other button.
 */
package com.i61.module.base.util;

/**
 * Guards against a second tap that follows the first too closely.
 */
public class ClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /** True when the previous tap was less than 500 ms ago; each call counts as a tap. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        // Stored even for a fast tap, so steady tapping every 300 ms stays blocked after the first
        // tap.
        lastClickTime = now;
        return fast;
    }
}
