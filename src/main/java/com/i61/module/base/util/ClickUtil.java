package com.i61.module.base.util;

/**
 * App-wide guard against repeated taps: true when this call comes within MIN_DELAY_TIME ms of the
 * previous one.
 */
public class ClickUtil {

    private static final int MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        boolean fastClick = currentClickTime - lastClickTime < MIN_DELAY_TIME;
        lastClickTime = currentClickTime;
        return fastClick;
    }
}
