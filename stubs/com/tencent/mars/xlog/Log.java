/*
 * Stand-in for Tencent Mars xlog's com.tencent.mars.xlog.Log (not served): the static logging front that hands each
 * line to the LogImp set with setLogImp (Xlog). Before setLogImp, lines are dropped. Written from the calls in
 * com.i61.module.log (LogUtil, DLLog, LogManager, LogManagerImp).
 */
package com.tencent.mars.xlog;

public class Log {

    /** What Log hands its lines and appender calls to. */
    public interface LogImp {
        void log(int level, String tag, String msg);

        void appenderFlush(boolean isSync);

        void appenderClose();
    }

    /**
     * Starts null, so lines are dropped until setLogImp, unlike Mars, whose default hands them to
     * the Android log.
     */
    private static volatile LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void i(String tag, String msg) {
        log(Xlog.LEVEL_INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Xlog.LEVEL_WARNING, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Xlog.LEVEL_ERROR, tag, msg);
    }

    public static void f(String tag, String msg) {
        log(Xlog.LEVEL_FATAL, tag, msg);
    }

    public static void appenderFlush(boolean isSync) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderFlush(isSync);
        }
    }

    public static void appenderClose() {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderClose();
        }
    }

    private static void log(int level, String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.log(level, tag, msg);
        }
    }
}
