/*
 * Picks folders on the device for cache and log files. getPath prefers the external app cache,
 * then the public Downloads folder, then the internal cache. getStartUpFilePath builds one log
 * file path per day under an aliyunlog subfolder and creates that folder on first use.
 */
package com.i61.draw.common.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.i61.draw.common.application.tinker.BaseApplicationLike;
import com.i61.draw.common.course.CourseManager;
import com.i61.module.base.util.DateUtil;
import com.i61.module.base.util.FileUtils;

import java.io.File;

public class FilePathUtil {

    private static final String ALIYUN_LOG = "aliyunlog";


    public static String getPath(Context mContext) {
        String path ;
        //判断SD卡是否存在
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()){
            //获取 SDcard/Android/data/你的应用的包名/cache/目录
            try {
                // getExternalCacheDir can return null; the resulting exception is caught and
                // turned into an empty path, which the Downloads fallback below handles.
                path = mContext.getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                path = "";
            }
            if (TextUtils.isEmpty(path)) {
                path = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }
        }else{
            //获取 /data/data/包名/cache/
            path = mContext.getCacheDir().getAbsolutePath();
        }
        return path;
    }

    public static String getStartUpFilePath(String uploadUrl) {
        File cacheDir = BaseApplicationLike.mApplication.getExternalCacheDir();
        String logCache = "";
        if (cacheDir == null) {
            // Without an external cache, logs go to internal app storage, reached through
            // CourseManager's application.
            logCache = CourseManager.getInstance().getApplication().getCacheDir().getAbsolutePath();
        } else {
            logCache = cacheDir.getAbsolutePath();
        }

        String filePath = logCache + File.separator + ALIYUN_LOG + File.separator + uploadUrl;

        // Only the folder is created; the .dat file itself is left for the writer to create.
        if (!FileUtils.isFileExists(filePath)) {
            FileUtils.createOrExistsDir(filePath);
        }

        // For uploadUrl "x" the path is <cache>/aliyunlog/x/<DateUtil.getToday()>.dat, so each
        // day's entries share one file.
        String fullPath = filePath + File.separator + DateUtil.getToday() +".dat";

        File file = new File(fullPath);
        return file.getAbsolutePath();
    }
}
