/*
 * Hands out paths inside the app's cache and files directories for pictures, logs, network cache,
 * live snapshots and SDK logs. init picks the root directory, and the getters that depend on it
 * call init lazily with the application from BaseManager when parentDir is still null. Asking for
 * a new picture path schedules a background trim of the picture directory, which keeps the newest
 * files using FileComparator's oldest-first order. Log and network directory paths are cached in
 * fields once created, while the picture path is rebuilt on each call.
 */
package com.i61.module.base.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.i61.module.base.BaseManager;
import com.i61.module.base.thread.ThreadPoolManager;
import com.i61.module.log.LogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class CacheFileManager {

    private String TAG = "CacheFileManager";

    /**
     * Root for the log, pic, network and live_pic subdirectories; null until init succeeds.
     */
    protected File parentDir;

    private String logDirPath;

    private String picDirPath;

    private String networkCacheDirPath;

    private static CacheFileManager instance;


    public static final String LOG_DIR_PATH = "/log/";

    public static final String PIC_DIR_PATH = "/pic/";

    public static final String NETWORK_DIR_PATH = "/network/";

    public static final String LIVE_PIC_DIR_PATH = "/live_pic/";
    public static final String AGORA_LOG_DIR_PATH = "/agoralog/";

    /**
     * Number of newest files cleanExpireFile is told to keep in the picture directory before its
     * extra deletion.
     */
    public static final int PIC_DIR_FILE_LIMIT = 30;

    private String agoralogDirPath;

    /**
     * Creates only the last path level with mkdir, so the parent must already exist; returns the
     * path string, or null when creation fails, and an existing directory is returned as is.
     */
    @Nullable
    private String createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                return null;
            }
        }
        return dir.toString();
    }

    /**
     * Lazily builds the shared instance on first call, checking again inside the class lock so two
     * threads do not each create one.
     */
    public static CacheFileManager getInstance() {
        if (instance == null) {
            synchronized (CacheFileManager.class) {
                if (instance == null) {
                    instance = new CacheFileManager();
                }
            }
        }
        return instance;
    }

    CacheFileManager() {

    }

    /**
     * Falls back to the internal cache directory when external storage gives no directory or it
     * doesn't exist; returns false for a null context or when the chosen directory can't be
     * created, leaving parentDir unchanged.
     */
    public boolean init(Context context) {
        if (context == null) {
            return false;
        }
        File cacheParent = context.getExternalCacheDir();
        if (cacheParent == null || !cacheParent.exists()) {
            cacheParent = context.getCacheDir();
        }
        if (!cacheParent.exists()) {
            if (!cacheParent.mkdir()) {
                return false;
            }
        }
        parentDir = cacheParent;
        return true;
    }

    /**
     * Orders files oldest first by lastModified; comparing the long difference with zero, rather
     * than casting it to int, keeps the sign correct for large gaps.
     */
    protected class FileComparator implements Comparator<File> {

        @Override
        public int compare(File o1, File o2) {
            if (o1.lastModified() - o2.lastModified() > 0) {
                return 1;
            } else if (o1.lastModified() - o2.lastModified() < 0) {
                return -1;
            } else {
                return 0;
            }

        }
    }

    /**
     * 按修改时间删除最旧的文件
     *
     * @param throwawayCount 留下多少文件不删除（最新的）
     * @param realCount      额外删除的数量（大于 throwawayCount 时按 0 处理）
     */
    protected void cleanExpireFile(String path, int throwawayCount, int realCount) {
        if (TextUtils.isEmpty(path)) {
            LogUtil.i(TAG, "CacheFileManager#cleanExpireFile: 文件路径为空");
            return;
        }

        File cachefile = new File(path);
        if (realCount > throwawayCount) {
            realCount = 0;
        }
        if (cachefile.isDirectory()) {
            File[] childFiles = cachefile.listFiles();
            int length = childFiles.length;
            // Worked example with keep 30 and extra 10: 45 files give 45 - 30 + 10 = 25 deletions,
            // leaving the 20 newest; 15 files give -5, so the loop below never runs.
            int deleteNum = length - throwawayCount + realCount;
            // Deleting every file is refused, so a count equal to or above the total, or an empty
            // directory, returns without touching anything.
            if (deleteNum >= length || length <= 0) {
                return;
            }
            // Sorting oldest first makes the first deleteNum entries the oldest ones.
            Arrays.sort(childFiles, new FileComparator());
            for (int i = 0; i < deleteNum; i++) {
                // Delete results are ignored, so a file that can't be removed simply stays.
                childFiles[i].delete();
            }
        }
    }

    public String getPicDirPath() {
        if (parentDir == null) {
            init(BaseManager.getInstance().getApplication());
        }
        // Recomputed on every call, so a directory removed since the last call is recreated here.
        picDirPath = createDir(parentDir.getAbsolutePath().concat(PIC_DIR_PATH));
        return picDirPath;
    }

    /**
     * @param params   number appended to the file name
     * @param fileType file extension
     * @return picDirPath.concat(file name)
     */
    public String getEmptyPic(int params, String fileType) {
        // Cleanup runs on the thread pool, so it may still be trimming older files after this
        // method returns the new path.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                cleanExpireFile(getPicDirPath(), PIC_DIR_FILE_LIMIT, 10);
            }
        });
        if (fileType == null) {
            fileType = "";
        }
        // Example: nanoTime 987654 and params 3 with png give /9876543.png; the two numbers are
        // joined without a separator, and the file itself is not created.
        String fileFormat = "/%d%d.%s";
        String temp = String.format(Locale.CHINA, fileFormat, System.nanoTime(), params, fileType);
        return getPicDirPath().concat(temp);
    }

    public String getEmptyPng(int params) {
        return getEmptyPic(params, "png");
    }

    public String getEmptyPng() {
        return getEmptyPng(0);
    }

    /**
     * 直播图片保存路径
     */
    public String getLivePicDirPath(String name) {
        if (parentDir == null) init(BaseManager.getInstance().getApplication());
        String livePicDirPath = "";
        if (parentDir != null)
            livePicDirPath = parentDir.getAbsolutePath().concat(LIVE_PIC_DIR_PATH) + name + ".jpg";
        // Reached when parentDir is still null after init, so the external files image directory
        // is used instead.
        if (TextUtils.isEmpty(livePicDirPath)) {
            livePicDirPath = BaseManager.getInstance().getApplication().getExternalFilesDir("image").getPath() + LIVE_PIC_DIR_PATH + name + ".jpg";
        }
        return livePicDirPath;
    }

    /**
     * 保存直播快照
     */
    public String getLiveSnapshotPicDirPath(String name) {
        if (parentDir == null) init(BaseManager.getInstance().getApplication());
        String livePicDirPath = "";
        if (parentDir != null)
            livePicDirPath = parentDir.getAbsolutePath().concat(LIVE_PIC_DIR_PATH) + name + "_snapshot.jpg";
        if (TextUtils.isEmpty(livePicDirPath)) {
            livePicDirPath = BaseManager.getInstance().getApplication().getExternalFilesDir("image").getPath() + LIVE_PIC_DIR_PATH + name + "_snapshot.jpg";
        }
        return livePicDirPath;
    }

    public String getLogDirPath() {
        // Cached after the first non-empty result; if createDir returned null, the next call tries
        // again.
        if (TextUtils.isEmpty(logDirPath)) {
            if (parentDir == null) {
                init(BaseManager.getInstance().getApplication());
            }
            logDirPath = createDir(parentDir.getAbsolutePath().concat(LOG_DIR_PATH));
        }
        return logDirPath;
    }

    public String getNetworkCachePath() {
        // Same caching and retry rule as getLogDirPath.
        if (TextUtils.isEmpty(networkCacheDirPath)) {
            if (parentDir == null) {
                init(BaseManager.getInstance().getApplication());
            }
            networkCacheDirPath = createDir(parentDir.getAbsolutePath().concat(NETWORK_DIR_PATH));
        }
        return networkCacheDirPath;
    }

    //agora

    public String getAgoraDefaultLogPath(Context app) {
        String defaultPath;
        File extDir = app.getExternalFilesDir("log");
        // Prefers the external files log directory with a subfolder named after the package;
        // otherwise it logs whether external storage is mounted and uses the internal files
        // directory under LOG_DIR_PATH.
        if (extDir != null) {
            defaultPath = extDir.getPath() + File.separator + app.getPackageName() + "/agorasdk.log";
        } else {
            LogUtil.error(TAG, "context.getExternalFilesDir(\"log\") is null:" +
                    Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
            );
            defaultPath = app.getFilesDir() + File.separator + LOG_DIR_PATH
                    + "agorasdk.log";
        }
        return defaultPath;
    }

    public String getTencentlogDirPath(Context app) {
        String tencentLogPath;
        File extDir = app.getExternalFilesDir("log");
        // Returns only the path; the trtc directory is not created.
        tencentLogPath = extDir + "/trtc";
        return tencentLogPath;
    }

    public String getAgoraLogPath(Context app) {
        String agoraCacheSdkPath = getAgoralogDirPath(app);

        try {
            File dirImagePath = new File(agoraCacheSdkPath);
            if (!dirImagePath.exists()) {
                // mkdirs also creates missing parents, unlike createDir.
                dirImagePath.mkdirs();
            }
            // One file per calendar day, agora_ followed by the eight-digit day stamp, so calls on
            // the same day return the same file.
            SimpleDateFormat noticeDateFormat = new SimpleDateFormat("yyyyMMdd");
            // 文件名称
            File file = new File(agoraCacheSdkPath + File.separator + "agora_" + noticeDateFormat.format(new Date())
                    + ".log");
            if (!file.exists()) {
                file.createNewFile();
            }
            agoraCacheSdkPath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure creating the directory or file yields null instead of a path.
            agoraCacheSdkPath = null;
        }
        return agoraCacheSdkPath;
    }

    public String getAgoralogDirPath(Context context) {
        // Concatenated as a string, so the result is the external files log directory with /agora
        // appended.
        return context.getExternalFilesDir("log") + "/agora";

    }

}
