/*
 * Static helper that routes network log messages to LogUtil under the "net" tag, choosing info or
 * warn by level.
 */
package com.i61.module.base.network.interceptor.logging;

import android.util.Log;

import com.i61.module.log.LogUtil;

/**
 * 输出网络日志统一用这个
 */
class NetLogHelper {

    /**
     * Throwing here blocks instantiation, so the class is used only through its static method.
     */
    protected NetLogHelper() {
        throw new UnsupportedOperationException();
    }

    static void log(int level, String tag, String msg){
        // Only Log.INFO goes to info; every other level, including DEBUG and ERROR, is written as
        // a warning.
        switch (level){
            case Log.INFO:
                LogUtil.i("net", msg);
                break;
            default:
                LogUtil.warn("net", msg);
        }
    }
}
