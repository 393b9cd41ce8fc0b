/*
 * Static logging front end that sends each message along one of two paths, chosen by LogManager's
 * debug flag at the moment of the call. In debug mode messages go to the shared LoggerPrinter
 * under a composed tag. Otherwise, info, warning, error and fatal messages are written to mars
 * xlog with the caller's stack frame prefixed, and are also handed to AliyunLogUploadUtils with a
 * level string; verbose messages are only uploaded. Debug-level calls do nothing outside debug
 * mode. getTag and getMsg normalize every tag and message first.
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

/**
 * Has no instance state; everything is static, so the flag checked on each call decides the path,
 * and switching LogManager's debug flag takes effect on the next call.
 */
public class DLLog {
    /**
     * Public and mutable, so a caller can change it at runtime; getTag uses it as the whole tag
     * when LogManager has no tag, and as the suffix when the caller's tag is empty or equals the
     * global tag.
     */
    public static String defaultTag = "dtLog";
    /**
     * Shared by every thread and every method here; adapters added through addLogAdapter
     * accumulate on it, and each print chains t(tag) just before the level call.
     */
    private final static Printer printer = new LoggerPrinter();


    private DLLog() {
        // no instance
    }

    /**
     * add adapter
     */
    public static void addLogAdapter(@NonNull LogAdapter adapter) {
        // The adapter goes through Utils.checkNotNull before the shared printer stores it.
        printer.addAdapter(Utils.checkNotNull(adapter));
    }

    /**
     * debug
     *
     * @param tag       tag
     * @param debugInfo debug info
     */
    public static void dd(final String tag, final String debugInfo) {
        // Writes straight to android.util.Log, so adapters on the printer never see dd or vv
        // output, and release builds emit nothing.
        if (LogManager.getInstance().isDebug()) {
            Log.d(getTag(tag), getMsg(debugInfo));
        }
    }

    /**
     * verbose
     *
     * @param tag       tag
     * @param debugInfo debug info
     */
    public static void vv(final String tag, final String debugInfo) {
        if (LogManager.getInstance().isDebug()) {
            Log.v(getTag(tag), getMsg(debugInfo));
        }
    }

    public static void json(@Nullable String tag, @Nullable String msg) {
        if (LogManager.getInstance().isDebug()) {
            // Only in debug mode; JSON is neither written to xlog nor uploaded in release.
            printer.t(getTag(tag)).json(getMsg(msg));
        }
    }

    public static void xml(@Nullable String xml) {
        // No debug check and no tag step, so XML reaches the printer in every mode under whatever
        // tag the printer holds.
        printer.xml(xml);
    }

    @Deprecated
    public static void log(@Nullable String msg) {
        // Kept for old callers; the call is forwarded to LogUtil.i instead of using the routing
        // below.
        LogUtil.i(msg);
    }

    @Deprecated
    public static void log(@Nullable String tag, @Nullable String msg) {
        LogUtil.i(tag, msg);
    }

    /**
     * In release the xlog line uses the normalized m, but the upload gets the original msg, so a
     * null msg reaches uploadLogToSls as null.
     */
    public static void i(String tag, String msg) {
        String t = getTag(tag);
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).i(m, null);
        } else {
            com.tencent.mars.xlog.Log.i(t, generateMsg(m));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "info");
        }
    }

    public static void info(String tag, String msg) {
        String t = getTag(tag);
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).i(m, null);
        } else {
            com.tencent.mars.xlog.Log.i(t, generateMsg(m));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "info");
        }
    }

    /**
     * Tag and message are built inside the check, so in release this costs one flag read and
     * produces neither an xlog line nor an upload.
     */
    public static void d(String tag, String msg) {
        if (LogManager.getInstance().isDebug()) {
            String t = getTag(tag);
            String m = getMsg(msg);
            printer.t(t).d(m, null);
        }
    }

    public static void debug(String tag, String msg) {
        if (LogManager.getInstance().isDebug()) {
            String t = getTag(tag);
            String m = getMsg(msg);
            printer.t(t).d(m, null);
        }
    }

    /**
     * Same routing as i, with error level for the printer and xlog and "error" as the upload
     * level.
     */
    public static void e(String tag, String msg) {
        String t = getTag(tag);
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).e(m, null);
        } else {
            com.tencent.mars.xlog.Log.e(t, generateMsg(m));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "error");
        }
    }

    public static void error(String tag, String msg) {
        String t = getTag(tag);
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).e(m, null);
        } else {
            com.tencent.mars.xlog.Log.e(t, generateMsg(m));
            // Unlike e, this passes the normalized m to the upload, so null becomes "" there.
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, m, "error");
        }
    }

    public static void w(String tag, String msg) {
        String t = getTag(tag);
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).w(m, null);
        } else {
            com.tencent.mars.xlog.Log.w(t, generateMsg(m));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "warning");
        }
    }

    public static void warn(String tag, String msg) {
        String t = getTag(tag);
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).w(m, null);
        } else {
            com.tencent.mars.xlog.Log.w(t, generateMsg(m));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "warning");
        }
    }

    /**
     * Release path skips xlog entirely; the message is only uploaded with "verbose", here using
     * the normalized m.
     */
    public static void v(String tag, String msg) {
        String t = getTag(tag);
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).v(m, null);
        } else {
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, m, "verbose");
        }
    }

    public static void verbose(String tag, String msg) {
        String t = getTag(tag);
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).v(m, null);
        } else {
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "verbose");
        }
    }


    /**
     * Debug mode has no fatal print, so it prints at error level; release writes at xlog fatal
     * level and uploads with "fatal".
     */
    public static void f(String tag, String msg) {
        String t = getTag(tag);
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).e(m, null);
        } else {
            com.tencent.mars.xlog.Log.f(t, generateMsg(m));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "fatal");
        }
    }

    public static void fatal(String tag, String msg) {
        String t = getTag(tag);
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).e(m, null);
        } else {
            com.tencent.mars.xlog.Log.f(t, generateMsg(m));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "fatal");
        }
    }

    /**
     * Passing "" makes getTag return either the LogManager tag plus "-dtLog" or just defaultTag.
     */
    public static void i(final String msg) {
        String t = getTag("");
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).i(m, null);
        } else {
            com.tencent.mars.xlog.Log.i(t, generateMsg(m));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "info");
        }
    }

    public static void info(final String msg) {
        String t = getTag("");
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).i(m, null);
        } else {
            com.tencent.mars.xlog.Log.i(t, generateMsg(m));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "info");
        }
    }

    public static void d(final String msg) {
        if (LogManager.getInstance().isDebug()) {
            String t = getTag("");
            String m = getMsg(msg);
            printer.t(t).d(m, null);
        }
    }

    public static void debug(final String msg) {
        if (LogManager.getInstance().isDebug()) {
            String t = getTag("");
            String m = getMsg(msg);
            printer.t(t).d(m, null);
        }
    }

    public static void e(final String msg) {
        String t = getTag("");
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).e(m, null);
        } else {
            com.tencent.mars.xlog.Log.e(t, generateMsg(m));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "error");
        }
    }

    public static void error(final String msg) {
        String t = getTag("");
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).e(m, null);
        } else {
            com.tencent.mars.xlog.Log.e(t, generateMsg(m));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, m, "error");
        }
    }

    public static void w(final String msg) {
        String t = getTag("");
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).w(m, null);
        } else {
            com.tencent.mars.xlog.Log.w(t, generateMsg(m));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "warning");
        }
    }

    public static void warn(final String msg) {
        String t = getTag("");
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).w(m, null);
        } else {
            com.tencent.mars.xlog.Log.w(t, generateMsg(m));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "warning");
        }
    }

    /**
     * Uploads m, while verbose below uploads the raw msg.
     */
    public static void v(final String msg) {
        String t = getTag("");
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).v(m, null);
        } else {
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, m, "verbose");
        }
    }

    public static void verbose(final String msg) {
        String t = getTag("");
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).v(m, null);
        } else {
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "verbose");
        }
    }


    public static void f(final String msg) {
        String t = getTag("");
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).e(m, null);
        } else {
            com.tencent.mars.xlog.Log.f(t, generateMsg(m));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "fatal");
        }
    }

    public static void fatal(final String msg) {
        String t = getTag("");
        String m = getMsg(msg);
        if (LogManager.getInstance().isDebug()) {
            printer.t(t).e(m, null);
        } else {
            com.tencent.mars.xlog.Log.f(t, generateMsg(m));
            AliyunLogUploadUtils.getInstance().uploadLogToSls(t, msg, "fatal");
        }
    }


    /**
     * Example: if the picked frame prints as com.a.Foo.bar(Foo.java:42) and msg is "hi", the
     * result is "[com.a.Foo.bar(Foo.java:42)]:hi"; with no frame the message is returned
     * unchanged.
     */
    private static String generateMsg(String msg) {
        StackTraceElement stack = getStackTraceElement();
        if (stack == null) {
            return msg;
        }
        return "[" + stack + "]" + ":" + msg;
    }

    /**
     * Picks a fixed frame, five entries in from the stack the runtime returns; the call chain
     * public level method, then generateMsg, then this method is assumed, so adding or removing a
     * wrapper layer changes which frame gets reported. A stack shorter than six frames returns
     * null and leaves the message unprefixed.
     */
    private static StackTraceElement getStackTraceElement() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace != null && stackTrace.length >= 6) {
            return stackTrace[5];
        }
        return null;
    }

    /**
     * Example with LogManager tag "App": tag "Net" gives "App-Net", tag "App" or empty gives
     * "App-dtLog". With no LogManager tag the result is always defaultTag, so a caller's own tag
     * is dropped.
     */
    private static String getTag(String tag) {
        String tempTag = LogManager.getInstance().getTag();
        if (!TextUtils.isEmpty(tempTag)) {
            if (!TextUtils.isEmpty(tag)) {
                if (!TextUtils.equals(tempTag, tag)) {
                    return tempTag + "-" + tag;
                } else {
                    return tempTag + "-" + defaultTag;
                }
            } else {
                return tempTag + "-" + defaultTag;
            }
        }
        return defaultTag;
    }

    /**
     * Null and empty both become "", so printers and xlog never receive null from this.
     */
    private static String getMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        return "";
    }

}
