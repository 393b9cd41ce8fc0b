/*
 * Filters repeated clicks by keeping each view's last accepted click time in its tag under
 * R.id.last_click_time; the first click on a view is always valid.
 */
package com.i61.module.base.util;

import android.view.View;

import androidx.annotation.IntRange;

import com.i61.module.base.R;

import io.reactivex.annotations.NonNull;

/**
 * 防抖动(防止连续点击)工具类
 */
public class AntiShakeUtils {
    private static final long INTERNAL_TIME = 1000;

    /**
     * 是否是无效点击
     */
    public static boolean isInvalidClick(@NonNull View target) {
        return isInvalidClick(target, INTERNAL_TIME);
    }

    /**
     * 是否是无效点击
     *
     * @param internalTime : 指定时间内的连续点击,默认1000ms
     */
    public static boolean isInvalidClick(@NonNull View target, @IntRange(from = 0) long internalTime) {
        long curTime = System.currentTimeMillis();
        Object tag = target.getTag(R.id.last_click_time);
        if (tag == null) {
            target.setTag(R.id.last_click_time, curTime);
            return false;
        }
        // With 1000 ms, last accepted 5000 and a click at 5600 gives 600, invalid, tag kept; a
        // click at 6200 gives 1200, valid, tag reset, so rejected clicks never extend the window.
        boolean invalid = (curTime - (long) tag) < internalTime;
        if (!invalid) {
            target.setTag(R.id.last_click_time, curTime);
        }
        return invalid;
    }
}
