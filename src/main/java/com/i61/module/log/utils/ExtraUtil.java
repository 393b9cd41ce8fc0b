/*
 * Static helpers for log housekeeping: deleting old log files, identifying the current process and
 * app, and building and parsing the date-based names of log zip files. saveTodayLogInitTime writes
 * a day-start timestamp to SharedPreferences, and genTodayZipFileName reads it back. The first
 * must therefore run before the second for the zip name to carry that time. Date strings use the
 * yyyyMMdd pattern throughout. Most failures are printed or logged and turned into null, 0 or
 * false rather than thrown.
 */
package com.i61.module.log.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.i61.module.log.DLLog;
import com.i61.module.log.impl.LogManagerImp;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ExtraUtil {

    /**
     * Preference key for the epoch-millisecond string saved by saveTodayLogInitTime.
     */
    private static final String TODAY_LOG_CREATE_TIME = "today_log_create_time";

    /**
     * 86,400,000 ms fits in an int, but any product with a day count must be computed in long.
     */
    public static final int DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * 清除文件夹里的过期文件
     */
    private static void clearExpiredFilesByDir(File logDirFile, long deadLineMillis) {
        if (logDirFile == null) {
            return;
        }
        if (!logDirFile.exists()) {
            return;
        }
        // Only direct children are checked: clearExpiredFile's isFile test skips subdirectories,
        // so nothing is removed recursively.
        if (logDirFile.isDirectory()) {
            File[] files = logDirFile.listFiles();
            if (files == null) {
                return;
            }
            if (files.length <= 0) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                clearExpiredFile(files[i], deadLineMillis);
            }
        }
    }

    /**
     * 清除过期文件
     */
    private static void clearExpiredFile(File file, long deadLineMills) {
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        if (!file.isFile()) {
            return;
        }
        long lastModified = file.lastModified();
        // Only files strictly older than the deadline are deleted; the result of delete is not
        // checked.
        if (lastModified < deadLineMills) {
            file.delete();
        }
    }

    public static void clearExpiredFiles(String dir, int durationDays) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        // Zero or negative retention deletes nothing.
        if (durationDays <= 0) {
            return;
        }
        if (durationDays == -1) {
            return;
        }
        try {
            long todayTime = 1;
            long currentTimeMillis = System.currentTimeMillis();
            // Integer division floors to the start of the UTC day, and subtracting the raw offset
            // moves it by the zone. For example, at 12:00 UTC in UTC+8 the result is 16:00 UTC of
            // the previous day, which is 00:00 local. Daylight saving is not part of the raw
            // offset.
            todayTime = currentTimeMillis / DAY_MILLIS * DAY_MILLIS;
            todayTime = todayTime - TimeZone.getDefault().getRawOffset();
            // The long cast keeps the product from overflowing int, since 25 days is already
            // 2,160,000,000 ms. With durationDays 3, files last modified before that midnight
            // minus three days are deleted.
            long deadLineMills = todayTime - (long) durationDays * DAY_MILLIS;
            File file = new File(dir);
            if (!file.exists()) {
                return;
            }
            if (file.isDirectory()) {
                clearExpiredFilesByDir(file, deadLineMills);
            } else {
                clearExpiredFile(file, deadLineMills);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds this process's name by matching its pid in the running-process list. Returns null if
     * the list is null or no entry with a non-empty name matches.
     */
    private static String getProcessName(Context context) {
        int p = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == p) {
                if (!TextUtils.isEmpty(info.processName)) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static String wrapProcessName(Context context) {
        String processName = getProcessName(context);
        if (!TextUtils.isEmpty(processName)) {
            // Colons become underscores, so "pkg:remote" yields "pkg_remote".
            return processName.replaceAll(":", "_");
        }
        return null;
    }

    /**
     * True only when the process name equals the package name; an unknown name gives false.
     */
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            return false;
        } else {
            if (processName.equals(context.getPackageName())) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static String getAppName(Context mContext) {

        if (mContext == null) {
            return null;
        }

        PackageManager packageManager = mContext.getPackageManager();
        try {
            // Concatenating with the empty string turns the label CharSequence into a String; any
            // failure is logged and gives null.
            return "" + packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).loadLabel(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
            DLLog.e(LogManagerImp.TAG, "e:" + e);
            return null;
        }
    }

    public static String getPackageName(Context mContext) {
        // Needs a non-null context, unlike the neighbouring helpers.
        return mContext.getPackageName();
    }

    public static String getAppVersion(Context mContext) {

        if (mContext == null) {
            return null;
        }
        PackageManager pm = null;
        PackageInfo packageInfo = null;
        try {
            pm = mContext.getPackageManager();
            packageInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            DLLog.e(LogManagerImp.TAG, "e:" + e);
        }


        // Returns versionName, or null when the context is null or the package lookup failed.
        return packageInfo == null ? null : packageInfo.versionName;
    }


    /**
     * 保存今日第一条产生日志时间
     */
    public static void saveTodayLogInitTime(String logDirPath) {
        if (TextUtils.isEmpty(logDirPath)) return;

        try {
            // Today's date as yyyyMMdd, matched as a substring of each file name in the log
            // directory.
            String format = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());
            File file = new File(logDirPath);
            boolean hasTodayLog = false;
            if (file.exists()) {
                File[] files = file.listFiles();
                if (files != null) {
                    if (files.length > 0) {
                        for (int i = 0, length = files.length; i < length; i++) {
                            if (files[i].getName().contains(format)) {
                                hasTodayLog = true;
                            }
                        }
                    }
                }
            }
            String longTimeStr = SharedPreferencesUtil.getInstance().getString(TODAY_LOG_CREATE_TIME);
            // When a file for today exists, the stored time is kept if it already falls on today
            // and is otherwise replaced by now. When no such file exists, now is always stored, so
            // every call before today's first file appears moves the time forward.
            if (hasTodayLog) {
                if (TextUtils.isEmpty(longTimeStr)) {
                    SharedPreferencesUtil.getInstance().putString(TODAY_LOG_CREATE_TIME, String.valueOf(System.currentTimeMillis()));
                } else {
                    // A stored value that is not a number throws here; the catch below swallows it
                    // and the value stays unchanged.
                    String longTimeStrFormat = new SimpleDateFormat("yyyyMMdd").format(Long.parseLong(longTimeStr));
                    if (!longTimeStrFormat.equals(format)) {
                        SharedPreferencesUtil.getInstance().putString(TODAY_LOG_CREATE_TIME, String.valueOf(System.currentTimeMillis()));
                    }
                }
            } else {
                SharedPreferencesUtil.getInstance().putString(TODAY_LOG_CREATE_TIME, String.valueOf(System.currentTimeMillis()));
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * 根据压缩包名称获取开始日期
     */
    public static String getLogDateStart(String zipFileName) {
        if (TextUtils.isEmpty(zipFileName)) return null;
        // The start date is everything before the first '-', so "S-E.zip" yields S when S parses
        // as yyyyMMdd.
        int index = zipFileName.indexOf("-");
        if (index > -1) {
            String trim = zipFileName.substring(0, index);
            if (validDate(trim)) {
                return trim;
            }
        }
        return null;
    }

    /**
     * 根据压缩包名称获取结束日期
     */
    public static String getLogDateEnd(String zipFileName) {
        if (TextUtils.isEmpty(zipFileName)) return null;
        int index1 = zipFileName.indexOf("-");
        // The end date lies between the first '-' and the first '.'; if either is missing, or the
        // '.' comes first, the result is null.
        int index2 = zipFileName.indexOf(".");
        if (index1 > -1 && index2 > -1) {
            if (index2 > index1) {
                String trim = zipFileName.substring(index1 + 1, index2);
                if (validDate(trim)) {
                    return trim;
                }
            }
        }
        return null;
    }

    /**
     * 获取格式为 "yyyy-MM-dd HH:mm:ss" 时间
     */
    public static String getSlsLogDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 获取当前时区
     */
    public static String getCurrentTimeZone() {
        // Passing false asks for the standard-time name, so daylight saving is not reflected.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 判断日期合法性 yyyyMMdd
     */
    public static boolean validDate(String dateStr) {
        // Only a ParseException gives false. SimpleDateFormat is lenient by default and parse
        // stops where the date ends, so out-of-range fields roll over and trailing text is
        // accepted.
        if (TextUtils.isEmpty(dateStr)) return false;
        boolean bool = false;
        String format = "yyyyMMdd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            sdf.parse(dateStr);
            bool = true;
        } catch (ParseException e) {
            e.printStackTrace();
            bool = false;
        }
        return bool;
    }

    /**
     * 获取多天前日期
     */
    public static String getBeforeDay(int n) {
        // Calendar carries across month and year borders; n of 0 gives today, and a negative n
        // gives a future day.
        java.util.Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        String day = new java.text.SimpleDateFormat("yyyyMMdd").format(c.getTime());
        return day;
    }

    /**
     * 获取今天时间 格式为 yyyyMMdd
     */
    public static String getToday() {
        String format = "yyyyMMdd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String s = sdf.format(new Date());
        return s;
    }


    /**
     * 生成当天的日志压缩包文件名称
     *
     * @param startDateValue 开始日期
     * @param endDateValue   结束日期
     */
    public static String genTodayZipFileName(String startDateValue, String endDateValue) {
        // Yields start-end-time.zip, where time is the millisecond value saved by
        // saveTodayLogInitTime.
        String todayLogCreateTime = SharedPreferencesUtil.getInstance().getString(TODAY_LOG_CREATE_TIME);
        return startDateValue + "-" + endDateValue + "-" +
                todayLogCreateTime + ".zip";
    }

    /**
     * 生成日志压缩包文件名称
     *
     * @param startDateValue 开始日期
     * @param endDateValue   结束日期
     */
    public static String genZipFileName(String startDateValue, String endDateValue) {
        // Yields start-end.zip, the form that getLogDateStart and getLogDateEnd split apart.
        return startDateValue + "-" + endDateValue + ".zip";
    }

    /**
     * 根据压缩包名获取日期的时间戳
     */
    public static long getMillis(String dateStr) {
        // Returns local midnight of the date in epoch ms, or 0 for empty or unparseable input, so
        // callers must treat 0 as no date.
        String format = "yyyyMMdd";
        if (TextUtils.isEmpty(dateStr)) return 0;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date parse = sdf.parse(dateStr);
            return parse.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
