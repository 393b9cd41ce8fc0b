/*
 * Flags a click as fast when it follows the previous one by less than the interval given to the
 * constructor.
 */
package com.i61.module.base.util;

public class DoubleClickUtil {

    private long lastClickTime;
    private int minDelayTime = 500;

    public DoubleClickUtil(int interval) {
        this.minDelayTime = interval;
    }

    public boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        boolean fastClick = currentClickTime - lastClickTime < minDelayTime;
        lastClickTime = currentClickTime;
        return fastClick;

    }
}
