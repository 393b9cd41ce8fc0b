/*
 * Routes each log call by level to one of two sinks, chosen per call from LogManager.isDebug. In
 * debug mode output goes to a LoggerPrinter for console display; otherwise it goes to Mars xlog
 * for the file log and to AliyunLogUploadUtils for remote upload. Debug-level and json calls are
 * dropped outside debug mode, xml always goes to the printer, and verbose calls skip the xlog file
 * and go only to the upload helper. Every call resolves its tag through getTag, which applies the
 * tag set on LogManager. Blank messages become empty strings, and release file entries are
 * prefixed with the caller's stack frame by generateMsg.
 */
package com.i61.module.log;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.i61.module.log.format.LogAdapter;
import com.i61.module.log.format.LoggerPrinter;
import com.i61.module.log.format.Printer;
import com.i61.module.log.format.Utils;
import com.i61.module.log.utils.AliyunLogUploadUtils;

public class LogUtil {
    /**
     * Shared by all threads and calls; adapters added through addLogAdapter stay registered for
     * the life of the process.
     */
    private static final Printer printer = new LoggerPrinter();
    /**
     * Public and mutable; getTag reads it on every call, so changing it renames the default tag of
     * every later log.
     */
    public static String defaultTag = "dtLog";

    private LogUtil() {
    }

    public static void addLogAdapter(@NonNull LogAdapter adapter) {
        // Utils.checkNotNull rejects a null adapter before it reaches the printer.
        printer.addAdapter(Utils.checkNotNull(adapter));
    }

    /**
     * 打印debug日志
     */
    public static void d(final String msg) {
        // Debug output exists only in debug mode; outside it the message is not printed, not
        // written to xlog and not uploaded.
        if (LogManager.getInstance().isDebug()) {
            String tag = getTag("");
            String content = getMsg(msg);
            printer.t(tag).d(content, null);
        }
    }

    /**
     * 打印debug日志
     */
    public static void d(final String tag, final String msg) {
        if (LogManager.getInstance().isDebug()) {
            String realTag = getTag(tag);
            String content = getMsg(msg);
            printer.t(realTag).d(content, null);
        }
    }

    /**
     * 打印error日志
     */
    public static void e(final String msg) {
        String tag = getTag("");
        String content = getMsg(msg);
        // In release the file entry carries the caller's frame from generateMsg, while the upload
        // receives the message without that prefix.
        if (LogManager.getInstance().isDebug()) {
            printer.t(tag).e(content, null);
        } else {
            com.tencent.mars.xlog.Log.e(tag, generateMsg(content));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(tag, msg, "error");
        }
    }

    /**
     * 打印error日志
     */
    public static void e(final String tag, final String msg) {
        String realTag = getTag(tag);
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(realTag).e(content, null);
        } else {
            com.tencent.mars.xlog.Log.e(realTag, generateMsg(content));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(realTag, msg, "error");
        }
    }

    /**
     * 打印fatal日志
     */
    public static void f(final String msg) {
        String tag = getTag("");
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            // The printer is called at error level here, so in debug mode fatal logs appear as
            // errors; only the release path keeps the fatal level for xlog and the upload.
            printer.t(tag).e(content, null);
        } else {
            com.tencent.mars.xlog.Log.f(tag, generateMsg(content));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(tag, msg, "fatal");
        }
    }

    /**
     * 打印fatal日志
     */
    public static void f(final String tag, final String msg) {
        String realTag = getTag(tag);
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(realTag).e(content, null);
        } else {
            com.tencent.mars.xlog.Log.f(realTag, generateMsg(content));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(realTag, msg, "fatal");
        }
    }

    /**
     * 打印info日志
     */
    public static void i(final String msg) {
        String tag = getTag("");
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(tag).i(content, null);
        } else {
            com.tencent.mars.xlog.Log.i(tag, generateMsg(content));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(tag, msg, "info");
        }
    }

    /**
     * 打印info日志
     */
    public static void i(final String tag, final String msg) {
        String realTag = getTag(tag);
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(realTag).i(content, null);
        } else {
            com.tencent.mars.xlog.Log.i(realTag, generateMsg(content));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(realTag, msg, "info");
        }
    }

    /**
     * 打印json
     */
    public static void json(@Nullable String tag, @Nullable String msg) {
        // JSON is formatted only in debug mode; in release it is dropped entirely.
        if (LogManager.getInstance().isDebug()) {
            printer.t(getTag(tag)).json(getMsg(msg));
        }
    }

    /**
     * 打印verbose日志
     */
    public static void v(final String msg) {
        String tag = getTag("");
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(tag).v(content, null);
        } else {
            // In release, verbose messages are not written to the xlog file; the upload helper is
            // their only destination.
            AliyunLogUploadUtils.getInstance().uploadLogToSls(tag, content, "verbose");
        }
    }

    /**
     * 打印verbose日志
     */
    public static void v(final String tag, final String msg) {
        String realTag = getTag(tag);
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(realTag).v(content, null);
        } else {
            AliyunLogUploadUtils.getInstance().uploadLogToSls(realTag, content, "verbose");
        }
    }

    /**
     * 打印warning日志
     */
    public static void w(final String msg) {
        String realTag = getTag("");
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(realTag).w(content, null);
        } else {
            com.tencent.mars.xlog.Log.w(realTag, generateMsg(content));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(realTag, msg, "warning");
        }
    }

    /**
     * 打印warning日志
     */
    public static void w(final String tag, final String msg) {
        String realTag = getTag(tag);
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(realTag).w(content, null);
        } else {
            com.tencent.mars.xlog.Log.w(realTag, generateMsg(content));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(realTag, msg, "warning");
        }
    }

    /**
     * 打印xml日志
     */
    public static void xml(@Nullable String xml) {
        // xml skips both the debug check and getTag, printing through the shared printer in every
        // mode.
        printer.xml(xml);
    }

    /**
     * 打印debug日志
     */
    public static void debug(final String msg) {
        if (LogManager.getInstance().isDebug()) {
            String tag = getTag("");
            String content = getMsg(msg);
            printer.t(tag).d(content, null);
        }
    }

    /**
     * 打印debug日志
     */
    public static void debug(final String tag, final String msg) {
        if (LogManager.getInstance().isDebug()) {
            String realTag = getTag(tag);
            String content = getMsg(msg);
            printer.t(realTag).d(content, null);
        }
    }

    /**
     * 打印error日志
     */
    public static void error(final String msg) {
        String tag = getTag("");
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(tag).e(content, null);
        } else {
            com.tencent.mars.xlog.Log.e(tag, generateMsg(content));
            // The error methods upload the blank-normalized content, while e uploads msg as
            // passed, so a null message reaches the upload as an empty string from error but as
            // null from e.
            AliyunLogUploadUtils.getInstance().uploadLogToSls(tag, content, "error");
        }
    }

    /**
     * 打印error日志
     */
    public static void error(final String tag, final String msg) {
        String realTag = getTag(tag);
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(realTag).e(content, null);
        } else {
            com.tencent.mars.xlog.Log.e(realTag, generateMsg(content));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(realTag, content, "error");
        }
    }

    /**
     * 打印fatal日志
     */
    public static void fatal(final String msg) {
        String tag = getTag("");
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(tag).e(content, null);
        } else {
            com.tencent.mars.xlog.Log.f(tag, generateMsg(content));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(tag, msg, "fatal");
        }
    }

    /**
     * 打印fatal日志
     */
    public static void fatal(final String tag, final String msg) {
        String realTag = getTag(tag);
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(realTag).e(content, null);
        } else {
            com.tencent.mars.xlog.Log.f(realTag, generateMsg(content));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(realTag, msg, "fatal");
        }
    }

    /**
     * 打印info日志
     */
    public static void info(final String msg) {
        String tag = getTag("");
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(tag).i(content, null);
        } else {
            com.tencent.mars.xlog.Log.i(tag, generateMsg(content));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(tag, msg, "info");
        }
    }

    /**
     * 打印info日志
     */
    public static void info(final String tag, final String msg) {
        String realTag = getTag(tag);
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(realTag).i(content, null);
        } else {
            com.tencent.mars.xlog.Log.i(realTag, generateMsg(content));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(realTag, msg, "info");
        }
    }

    /**
     * 打印verbose日志
     */
    public static void verbose(final String msg) {
        String tag = getTag("");
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(tag).v(content, null);
        } else {
            AliyunLogUploadUtils.getInstance().uploadLogToSls(tag, msg, "verbose");
        }
    }

    /**
     * 打印verbose日志
     */
    public static void verbose(final String tag, final String msg) {
        String realTag = getTag(tag);
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(realTag).v(content, null);
        } else {
            AliyunLogUploadUtils.getInstance().uploadLogToSls(realTag, msg, "verbose");
        }
    }

    /**
     * 打印warning日志
     */
    public static void warn(final String msg) {
        String tag = getTag("");
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(tag).w(content, null);
        } else {
            com.tencent.mars.xlog.Log.w(tag, generateMsg(content));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(tag, msg, "warning");
        }
    }

    /**
     * 打印warning日志
     */
    public static void warn(final String tag, final String msg) {
        String realTag = getTag(tag);
        String content = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(realTag).w(content, null);
        } else {
            com.tencent.mars.xlog.Log.w(realTag, generateMsg(content));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(realTag, msg, "warning");
        }
    }

    /**
     * 打印info日志
     */
    @Deprecated
    public static void log(@Nullable String msg) {
        // Delegating to i adds one stack frame, so generateMsg records this method as the source
        // rather than its caller; this holds for every LogUtil.log call made by LogManager.
        i(msg);
    }

    /**
     * 打印info日志
     */
    @Deprecated
    public static void log(@Nullable String tag, @Nullable String msg) {
        i(tag, msg);
    }

    /**
     * 打印debug日志
     */
    public static void dd(final String tag, final String msg) {
        if (LogManager.getInstance().isDebug()) {
            // Writes straight to android.util.Log, bypassing the printer and its adapters, and
            // only in debug mode.
            Log.d(getTag(tag), getMsg(msg));
        }
    }

    /**
     * 打印verbose日志
     */
    public static void vv(final String tag, final String msg) {
        if (LogManager.getInstance().isDebug()) {
            Log.v(getTag(tag), getMsg(msg));
        }
    }


    /**
     * Builds the release-file prefix. For a direct call to LogUtil.i from some method m, the
     * result reads [frame of m]:msg, where the frame's toString gives class, method, file and
     * line. If no frame is found, the message is returned unchanged.
     */
    private static String generateMsg(String msg) {
        StackTraceElement targetStackTraceElement = getStackTraceElement();
        if (targetStackTraceElement == null) {
            return msg;
        } else {
            return "[" + targetStackTraceElement + "]:" + msg;
        }
    }

    private static String getMsg(String msg) {
        // Maps both null and empty to an empty string, so the printed or file content is never
        // null.
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        } else {
            return "";
        }
    }

    private static StackTraceElement getStackTraceElement() {
        StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
        // Index 5 counts down from the top of the stack. On Android, frames 0 and 1 belong to the
        // stack walk itself, 2 is this method, 3 is generateMsg and 4 is the public logging
        // method, leaving 5 as its caller. Each extra wrapper in between, such as log calling i,
        // shifts the result one frame toward the wrapper.
        int index = 5;
        // A stack shorter than six frames yields null, and generateMsg then omits the prefix.
        if (traceElements == null || traceElements.length < index + 1) {
            return null;
        } else {
            return traceElements[index];
        }
    }

    private static String getTag(String tag) {
        // With LogManager tag room, getTag("") and getTag("room") both give room-dtLog, and
        // getTag("net") gives room-net. With no LogManager tag the caller's tag is ignored, so
        // getTag("net") gives dtLog.
        String bindTag = LogManager.getInstance().getTag();
        if (!TextUtils.isEmpty(bindTag)) {
            if (TextUtils.isEmpty(tag) || TextUtils.equals(bindTag, tag)) {
                return bindTag + "-" + defaultTag;
            }
            return bindTag + "-" + tag;
        } else {
            return defaultTag;
        }
    }
}
