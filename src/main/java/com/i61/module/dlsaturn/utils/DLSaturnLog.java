/*
 * Forwards info-level lines to Android's Log under the caller's tag.
 */
package com.i61.module.dlsaturn.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class DLSaturnLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
