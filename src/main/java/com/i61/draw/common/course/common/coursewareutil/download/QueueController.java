/*
 * Downloads a course's resource files with OkDownload, verifies each one against its MD5 hash, and
 * reports the results through callbacks. initTasks reports resources that are already cached as
 * finished at once. It queues the remaining resources as ".temp" downloads, each tagged with its
 * hash, and starts the queue serially. When a task ends, the hash tag maps it back to its
 * DownloadData. A verified file is unzipped if needed, renamed to its final name and reported.
 * When the queue ends, each resource whose final file is missing is reported as an error.
 * QueueListener feeds progress to the registered DownloadProgressListeners.
 */
package com.i61.draw.common.course.common.coursewareutil.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.i61.module.base.database.GreenDaoOrmDataBase;
import com.i61.module.base.database.entity.CourseWareResourceCacheRecord;
import com.i61.module.base.database.entity.CourseWareResourceCacheRecordDao;
import com.i61.module.base.util.FileUtils;
import com.i61.module.base.util.ZipUtils;
import com.i61.module.log.LogUtil;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.EndCause;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class QueueController {
    /**
     * Holds the full resource list from the latest initTasks call, including entries skipped
     * because they were already cached. Both queue callbacks read this list to match tasks and to
     * check the final files.
     */
    List<DownloadData> downloadCourseResources;
    /**
     * Holds only the tasks actually scheduled. It is empty until initTasks builds the context, so
     * calling stop() before that clears nothing.
     */
    private List<DownloadTask> taskList = new ArrayList<>();

    private DownloadContext downloadContext;
    private final QueueListener listener = new QueueListener();
    private List<DownloadProgressListener> mDownloadProgressListeners = new ArrayList<>();

    private DownloadTaskListener mDownloadListener;
    /**
     * Every taskEnd overwrites this, so the queue-end callbacks receive the text of the last task
     * to end. It stays null if no task has ended.
     */
    private String finalErrorMsg;
    private String courseId;

    private static final String TAG = "QueueController";

    public interface DownloadProgressListener {
        void onProgress(final DownloadTask task, final long offset, final long total, String downloadSpeed);
    }

    /**
     * A listener that is already registered (by equals) is skipped, so it is not called twice for
     * one progress event.
     */
    public void addProgressListener(DownloadProgressListener progressListener) {
        if (!this.mDownloadProgressListeners.contains(progressListener)) {
            this.mDownloadProgressListeners.add(progressListener);
        }

    }

    public void removeProgressListener(DownloadProgressListener progressListener) {

        if (this.mDownloadProgressListeners.contains(progressListener)) {
            this.mDownloadProgressListeners.remove(progressListener);
        }

    }

    public interface DownloadTaskListener {
        /**
         * 下载队列已经启动
         * 调用 initTasks 方法，执行开始下载时回调
         */
        void onDownloadQueueStart(String courseId);

        /**
         * 下载队列已经结束,没有异常
         */
        void onDownloadQueueFinish(String courseId, String errorInfo);

        /**
         * 下载队列已经结束,有异常，有资源最终下载失败
         */
        void onDownloadQueueError(String courseId, List<DownloadData> result, String errorInfo);

        /**
         * 单个下载任务已经结束
         */
        void onDownloadTaskFinish(String courseId, DownloadData result, String savePath);

        void onDownloadTaskError(DownloadData result, String errCause);
    }

    /**
     * Returns true only when the file's MD5 matches the recorded hash and any needed unzip
     * succeeds. The archive is extracted into the directory that contains filePath.
     */
    private boolean calFileCompletenessAndUnZip(String filePath, DownloadData downloadData) {

        //md5与记录的hash一致则文件完整，需要时再解压

        if (TextUtils.equals(fileToMD5(filePath), downloadData.getHash())) {
            if (downloadData.isHasZip()){
                //获得文件所在目录
                Pattern pattern = Pattern.compile("[^/]*$");
                String[] split = pattern.split(filePath);
                String fileDir= split[0];
                try {
                    ZipUtils.unzipFile(filePath, fileDir);

                }catch (IOException e){
                   // A failed unzip counts as incomplete, so the caller deletes the temp file and
                   // cancels the task.
                   return false;
                }

            }
            return true;
        } else {

            return false;

        }

    }

    /**
     * Each byte becomes exactly two lowercase hex digits. For example, byte 0x0a gives 10 + 256 =
     * 266, which is "10a" in hex, and dropping the first character leaves "0a".
     */
    private static String convertHashToString(byte[] hashBytes) {
        String returnVal = "";
        for (int i = 0; i < hashBytes.length; i++) {
            returnVal += Integer.toString((hashBytes[i] & 0xff) + 0x100, 16).substring(1);
        }
        return returnVal.toLowerCase();
    }

    /**
     * Streams the file through MD5 in 1 KB chunks. Any failure, such as a missing file or a read
     * error, is printed and returns null instead of a hash.
     */
    private static String fileToMD5(String filePath) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int numRead = 0;
            // Reads until read() returns -1, and a read of zero bytes adds nothing to the digest.
            while (numRead != -1) {
                numRead = inputStream.read(buffer);
                if (numRead > 0)
                    digest.update(buffer, 0, numRead);
            }
            byte[] hash = digest.digest();
            return convertHashToString(hash);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Builds text such as "cause==ERROR---realCause=timeout" or
     * "cause==COMPLETED---realCause==null" and stores it in finalErrorMsg.
     */
    private void setFinalError(@NonNull EndCause cause, @Nullable Exception realCause) {
        StringBuilder errorMsg = new StringBuilder();
        if (cause == null) {
            errorMsg.append("cause==null");
        } else {
            errorMsg.append("cause==");
            errorMsg.append(cause.name());
        }

        if (realCause == null){
            errorMsg.append("---realCause==null");
        }else {
            errorMsg.append("---realCause=");
            errorMsg.append(realCause.getMessage());
        }
        finalErrorMsg = errorMsg.toString();
    }


    /**
     * Builds and starts the download queue for one course. Resources whose file exists and whose
     * hash has a database record are reported finished without any download. All other resources
     * become tasks, and the listener set here verifies each task when it ends.
     */
    public void initTasks(String courseId, @NonNull List<DownloadData> downloadCourseResources, @NonNull DownloadTaskListener taskListener) {

        DownloadContext.QueueSet queueSet = new DownloadContext.QueueSet();
        mDownloadListener = taskListener;
        this.downloadCourseResources = downloadCourseResources;
        this.courseId = courseId;
        // OkDownload delivers progress callbacks at most once every 200 ms.
        queueSet.setMinIntervalMillisCallbackProcess(200);
        DownloadContext.Builder builder = queueSet.commit();
        for (DownloadData data : downloadCourseResources) {
            String downloadUrl = data.getDownloadUrl();
            LogUtil.debug(TAG, "initTasks: data.getDownloadUrl() = " + downloadUrl);

            String fileName = data.getFileName();
            LogUtil.debug(TAG, "initTasks: data.getFileName() = " + fileName);

            String currentWareDirPath = data.getLocalCacheDirPath();
            LogUtil.debug(TAG, "initTasks: currentWareDirPath = " + currentWareDirPath);

            String filePath = currentWareDirPath + "/" + fileName;
            LogUtil.debug(TAG, "initTasks: filePath = " + filePath);

            File file = new File(filePath);
            boolean exists = file.exists();
            // A cached resource needs both the file on disk and a database record for its hash. A
            // file without a record is treated as stale.
            if (exists && hasCacheRecord(data.getHash())) {
                mDownloadListener.onDownloadTaskFinish(courseId, data, file.getAbsolutePath());
            } else {
                if (exists) {
                    // The stale file is removed so the download starts fresh under the same name.
                    FileUtils.delete(file);
                }
                FileUtils.createOrExistsDir(currentWareDirPath);

                // Downloading to fileName + ".temp" keeps the final name absent until the hash
                // check passes. queueEnd treats the final name's existence as success.
                DownloadTask task = new DownloadTask.Builder(downloadUrl, data.getLocalCacheDirPath(), fileName + ".temp")
                        .setPriority(1)
                        .setAutoCallbackToUIThread(false)
                        .build();
                // taskEnd finds this task's DownloadData through this hash tag. Every resource
                // that shares the hash matches it.
                TagUtil.saveTaskName(task, data.getHash());
                builder.bindSetTask(task);
            }
        }

        builder.setListener(new com.liulishuo.okdownload.DownloadContextListener() {
            @Override
            public void queueEnd(@NonNull DownloadContext context) {
                LogUtil.debug(TAG, "queueEnd: ");
                List<DownloadData> errorResources = new ArrayList<>();
                boolean noError = true;
                // Cached resources are checked as well. They already exist, so they never count as
                // errors here.
                for (DownloadData data : QueueController.this.downloadCourseResources) {
                    String fileName = data.getFileName();
                    String fileRealPath = data.getLocalCacheDirPath() + "/" + fileName;
                    File f = new File(fileRealPath);
                    if (!f.exists()) {
                        errorResources.add(data);
                        noError = false;
                    }
                }
                if (noError) {
                    mDownloadListener.onDownloadQueueFinish(QueueController.this.courseId, finalErrorMsg);
                } else {
                    try {
                        LogUtil.error("COURSE_WARE_DOWNLOAD","queueEnd errorResource:"+new Gson().toJson(errorResources));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    mDownloadListener.onDownloadQueueError(QueueController.this.courseId, errorResources, finalErrorMsg);
                }
            }

            @Override
            public void taskEnd(@NonNull DownloadContext context, @NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, int remainCount) {
                // Records the end cause of every task, including successful ones, for the
                // queue-end callbacks.
                setFinalError(cause, realCause);
                if (realCause != null){
                    LogUtil.debug(TAG, "taskEnd: realCause = " +realCause.getMessage());
                }
                String tagName = TagUtil.getTaskName(task);
                File targetFile = task.getFile();
                LogUtil.debug(TAG, "taskEnd tagName: " + tagName + ", targetFile = " + targetFile);
                // If the task has no file, nothing can be verified or matched, so the task is
                // ignored.
                if (targetFile == null) return;
                String filePath = targetFile.getAbsolutePath();
                // 去掉下载时追加的 ".temp" 后缀
                String trueFilePath = filePath.endsWith(".temp")
                        ? filePath.substring(0, filePath.length() - ".temp".length()) : filePath;

                LogUtil.debug(TAG, "taskEnd, filePath: " + filePath + ", trueFilePath: " + trueFilePath);

                for (DownloadData data : QueueController.this.downloadCourseResources) {
                    // Only entries whose hash equals the task's tag are handled.
                    if (!TextUtils.equals(data.getHash(), tagName)) continue;
                    if (realCause != null) {
                        data.setRealCause(realCause.getMessage());
                    }
                    // For a cause other than COMPLETED, the entry is reported as a task error and
                    // no file check runs. queueEnd will later list it because its final file is
                    // missing.
                    if (cause != EndCause.COMPLETED) {
                        //出现异常
                        try {
                            String downloadData = new Gson().toJson(data);
                            LogUtil.error("COURSE_WARE_DOWNLOAD", "taskEnd cause:" + cause.name() + ";downloadData:" + downloadData);
                            if (mDownloadListener != null) {
                                mDownloadListener.onDownloadTaskError(data, cause.name());

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        continue;
                    }

                   // If the final file already exists, the loop ends and no further matching
                   // entries are examined.
                   if (new File(trueFilePath).exists()) {
                       break;
                   }
                   // The MD5 check runs on the ".temp" path the task wrote. If the resource is a
                   // zip, it is unzipped next to that path before the rename.
                   if(calFileCompletenessAndUnZip(filePath,data)) {
                       //下载完成
                       targetFile.renameTo(new File(trueFilePath));
                       mDownloadListener.onDownloadTaskFinish(QueueController.this.courseId, data, trueFilePath);
                   } else {
                       //下载完成，但经过检查 文件不完整，需要重新下此文件
                       if (new File(trueFilePath).exists()){
                           //目标文件已存在，不再处理
                           return;
                       }
                       // Deleting the incomplete temp file and cancelling the task leaves the
                       // final file absent, so queueEnd reports the resource as an error.
                       if (targetFile.exists()) {
                           targetFile.delete();
                       }
                       task.cancel();
                   }
                }

            }
        });

        downloadContext = builder.build();
        // Holds only the tasks bound in the loop above, so it is empty when every resource was
        // cached.
        taskList = Arrays.asList(downloadContext.getTasks());
        if (taskList.size() == 0) {//没有任务
            // With nothing to download, the queue is reported finished with a null error at once.
            // This happens before the start call below.
            mDownloadListener.onDownloadQueueFinish(courseId, null);
        }
        // Relays each progress event from QueueListener to every registered
        // DownloadProgressListener.
        listener.setSubProgressListener(new QueueListener.SubProgressListener() {
            @Override
            public void onProgress(DownloadTask task, long offset, long total, String downloadSpeed) {
                for (DownloadProgressListener downloadListener : mDownloadProgressListeners) {
                    downloadListener.onProgress(task, total, offset, downloadSpeed);
                }
            }

            @Override
            public void onTaskStart(DownloadTask task) {

            }
        });
        // Passing true runs the tasks serially, one at a time. QueueListener depends on this
        // because it tracks a single current length and offset.
        downloadContext.start(listener, true);
        // onDownloadQueueStart fires only for a non-empty courseId. It fires after the queue has
        // started, and after onDownloadQueueFinish when there were no tasks.
        if (!TextUtils.isEmpty(courseId))
        mDownloadListener.onDownloadQueueStart(courseId);
    }

   /**
    * Returns true when at least one cache record stores this hash. A database exception is printed
    * and gives false, so the resource is downloaded again.
    */
   boolean hasCacheRecord(String hash){
        try {
            List<CourseWareResourceCacheRecord> list = GreenDaoOrmDataBase.getInstance().getDaoSession().queryBuilder(CourseWareResourceCacheRecord.class)
                    .where(CourseWareResourceCacheRecordDao.Properties.Hash.eq(hash)).list();
           if (list!=null&&list.size()>0){
               return true;
           }

        }catch(Exception e){
            e.printStackTrace();
        }
       return false;

   }

    /**
     * Must be called after initTasks, which creates downloadContext.
     */
    public void start(QueueListener listener, boolean isSerial) {
        downloadContext.start(listener, isSerial);
    }

    /**
     * Stops this queue, then clears the proceed state TagUtil keeps for each scheduled task. Any
     * exception is swallowed.
     */
    public void stop() {
        try {
            if ((downloadContext != null) && downloadContext.isStarted()) {
                downloadContext.stop();
                // This cancels every task in OkDownload's shared dispatcher, not only the tasks in
                // this queue.
                OkDownload.with().downloadDispatcher().cancelAll();
            }
            for (DownloadTask task : taskList) {
                TagUtil.clearProceedTask(task);
            }
        } catch (Exception e) {

        }
    }
}
