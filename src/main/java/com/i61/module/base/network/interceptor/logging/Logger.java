/*
 * Callback interface for network log lines, with a default that sends every message to LogUtil at
 * info level.
 */
package com.i61.module.base.network.interceptor.logging;

import com.i61.module.log.LogUtil;

/**
 * 日志打印
 */
public interface Logger {
    /**
     * Ignores level and tag; every message goes to the "net" tag.
     */
    Logger DEFAULT = new Logger() {
        @Override public void log(int level, String tag, String msg) {
            LogUtil.i("net", msg);
        }
    };

    /**
     * 打印日志
     *
     * @param level {@code android.util.Log} 级别
     * @param tag   业务标签
     * @param msg   消息
     */
    void log(int level, String tag, String msg);
}
