/*
 * Builds cache-directory locations for downloaded course ware and timestamped log files,
 * preferring the external cache and falling back to the internal one, and scales byte counts onto
 * a ProgressBar.
 */
package com.i61.draw.common.course.common.coursewareutil.download;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.i61.draw.common.course.CourseManager;
import com.i61.module.base.util.CalendarUtil;
import com.i61.module.base.util.FileUtils;

import java.io.File;

public class FilePathUtil {

    private static final String TAG_WARE = "ware";

    /**
     * 上报aliyun log文件夹名称
     * */
    private static final String ALIYUN_LOG = "aliyunlog";


    /**
     * Scales the fraction onto the bar's max: 50 of 200 bytes with max 100 gives 25. With
     * totalBytes 0 the float division gives NaN or Infinity rather than throwing.
     */
    public static void calcProgressToView(ProgressBar progressBar, long sofarBytes, long totalBytes) {
        float percent = sofarBytes / (float) totalBytes;
        progressBar.setProgress((int) (percent * progressBar.getMax()));
    }

    /**
     * 为打点文件设置路径
     * @param type 日志类型，作为子目录名
     */
    public static String getLogPointPathByType(String type) {
        File cacheDir = CourseManager.getInstance().getApplication().getExternalCacheDir();
        if (null == cacheDir) {
            cacheDir = CourseManager.getInstance().getApplication().getCacheDir();
        }
        return filePrefix(cacheDir, type);
    }


    /**生成一个 "日志目录+当前时间" 的文件路径*/
    private static String filePrefix(File cacheDir, String type){
        String cacheDirPath = cacheDir.getAbsolutePath();
        cacheDirPath += File.separator
                + FilePathUtil.ALIYUN_LOG
                + File.separator
                + type;

        if (!FileUtils.isFileExists(cacheDirPath)) {
            FileUtils.createOrExistsDir(cacheDirPath);
        }
        File file = new File(cacheDirPath, CalendarUtil.now("yyyy-MM-dd-HH-mm-ss") + ".dat");
        return file.getAbsolutePath();

    }


    public static File getParentFile(@NonNull Context context) {
        File parentFile = context.getApplicationContext().getExternalCacheDir();
        if (parentFile == null) {
            parentFile = context.getApplicationContext().getCacheDir();
        }

        return parentFile;
    }

    /**
     * Returns the ware subdirectory under the external cache, or under the internal cache when
     * external is unavailable; the directory is not created here.
     */
    public static File getWareParentFile() {
        File cacheDir = CourseManager.getInstance().getApplication().getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = new File(CourseManager.getInstance().getApplication().getCacheDir(), TAG_WARE);
        } else {
            cacheDir = new File(cacheDir, FilePathUtil.TAG_WARE);;
        }
        return cacheDir;
    }
}
