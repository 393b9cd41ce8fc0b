/*
 * Stand-in for Tencent Mars xlog's com.tencent.mars.xlog.Xlog (not served). appenderOpen opens the folder of the
 * config; each line at or above the config's level is appended as plain text to <logdir>/<nameprefix>_<yyyyMMdd>.xlog
 * (a new file when the day changes). In async mode lines wait in a buffer until appenderFlush/appenderClose; in sync
 * mode each line is flushed at once. The native part (native.c) only lets System.loadLibrary succeed.
 */
package com.tencent.mars.xlog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {

    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;

    public static final int AppednerModeAsync = 0;

    public static final int ZLIB_MODE = 0;

    /** Letter of each level, by level number (0 verbose ... 5 fatal). */
    private static final String LEVEL_LETTERS = "VDIWEF";

    /** Settings of the appender; this stand-in uses logdir, nameprefix, level and mode. */
    public static class XLogConfig {
        public int level = LEVEL_INFO;
        public int mode = AppednerModeAsync;
        public String logdir;
        public String nameprefix;
        public String pubkey = "";
        public int compressmode = ZLIB_MODE;
        public int compresslevel = 0;
        public String cachedir;
        public int cachedays = 0;
    }

    private static XLogConfig config;
    private static boolean consoleLogOpen;
    private static Writer writer;
    private static String writerDay;

    public static synchronized void appenderOpen(XLogConfig logConfig) {
        closeWriter();
        config = logConfig;
        new File(logConfig.logdir).mkdirs();
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    @Override
    public void log(int level, String tag, String msg) {
        synchronized (Xlog.class) {
            if (config == null || level < config.level) {
                return;
            }
            Date now = new Date();
            String line = "[" + LEVEL_LETTERS.charAt(level) + "]["
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + "]["
                    + tag + "] " + msg + "\n";
            try {
                String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
                if (writer == null || !day.equals(writerDay)) {
                    closeWriter();
                    File file = new File(config.logdir, config.nameprefix + "_" + day + ".xlog");
                    writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8));
                    writerDay = day;
                }
                writer.write(line);
                if (config.mode != AppednerModeAsync) {
                    writer.flush();
                }
            } catch (IOException e) {
                closeWriter();
            }
        }
        if (consoleLogOpen) {
            android.util.Log.println(Math.min(android.util.Log.ASSERT, level + android.util.Log.VERBOSE), tag, msg);
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
        synchronized (Xlog.class) {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException e) {
                    closeWriter();
                }
            }
        }
    }

    @Override
    public void appenderClose() {
        synchronized (Xlog.class) {
            closeWriter();
            config = null;
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // the file stays as far as it was written
            }
            writer = null;
            writerDay = null;
        }
    }
}
