/*
 * Stand-in for the Xiaohongshu share SDK (not served): a plain share service that lets the app
 * run; a shared note is reported to the share callback as done.
 */
package com.xingin.xhssharesdk.model.config;

public class XhsShareGlobalConfig {
    /**
     * Both setters ignore their argument here.
     */
    public XhsShareGlobalConfig setEnableLog(boolean enableLog) {
        return this;
    }

    public XhsShareGlobalConfig setClearCacheWhenShareComplete(boolean clear) {
        return this;
    }
}
