/*
 * Downloads a course's courseware through a queue controller, keeps a local database of finished
 * files and fully cached courses, and reports hosts and failures to monitoring. setDownList is the
 * entry point: it keeps the resource list, may reset the CDN selector, drops entries whose URL
 * does not start with "http", assigns cache directories, then starts the controller. The
 * controller's listener updates state and counters and posts results to registered callbacks on
 * the main thread. On a queue error the selector supplies another CDN list to retry with, or null
 * to report final failure. A single shared instance is used, and building it starts a background
 * purge of old cache directories.
 */
package com.i61.draw.common.course.common.coursewareutil;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.i61.draw.common.course.common.coursewareutil.cdnselector.CdnSelector;
import com.i61.draw.common.course.common.coursewareutil.cdnselector.WareCdnSelector;
import com.i61.draw.common.course.common.coursewareutil.download.DownloadData;
import com.i61.draw.common.course.common.coursewareutil.download.FilePathUtil;
import com.i61.draw.common.course.common.coursewareutil.download.QueueController;
import com.i61.draw.common.course.common.entity.WareCdnResponse;
import com.i61.draw.common.course.common.entity.live.VideoDisplayData;
import com.i61.module.base.database.GreenDaoOrmDataBase;
import com.i61.module.base.database.entity.CourseWareCacheSuccessData;
import com.i61.module.base.database.entity.CourseWareCacheSuccessDataDao;
import com.i61.module.base.database.entity.CourseWareResourceCacheRecord;
import com.i61.module.base.database.entity.CourseWareResourceCacheRecordDao;
import com.i61.module.base.database.entity.Warn;
import com.i61.module.base.monitor.MonitorErrorCode;
import com.i61.module.base.monitor.MonitorUtil;
import com.i61.module.base.monitor.entity.Ip;
import com.i61.module.base.util.FileUtils;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.log.LogUtil;
import com.liulishuo.okdownload.DownloadTask;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 下载管理
 */
@Keep
public class CourseWareManager {
    private static final String TAG = "CourseWareManager";
    public static boolean CONFIG_ENABLE_WEB_RESET = false;
    public static final int COURSE_WARE_TYPE_PPT = 1;
    public static final int COURSE_WARE_TYPE_PICTURE = 7;

    /**
     * Application context saved by setDownList and reused when a queue error restarts the
     * download; destroy sets it to null.
     */
    private Context mContext;

    /**
     * Created once per manager instance; it runs the tasks and reports back through the listener
     * given in setDownList.
     */
    private QueueController controller;

    /**
     * Created lazily by getInstance; destroy sets it to null so that the next getInstance builds a
     * new manager with a new controller.
     */
    public static CourseWareManager mInstance;
    /**
     * Current resource list. It can be the caller's list or the list returned by the CDN selector,
     * and setDownList removes invalid entries from that same list object.
     */
    private List<DownloadData> mCourseResources;
    /**
     * Raised once per finished task; reset to 0 by a new setDownList, by queue finish and by
     * disable.
     */
    private int currentFinishCount = 0;
    /**
     * Number of valid resources handed to the controller in the latest setDownList.
     */
    private int currentQueueTaskCount = 0;
    public static final String TEMP_FILE_SUFFIX = ".temp";
    /**
     * Moves IDLE -> DOWNLOADING in setDownList, then to ERROR or FINISH from the listener, and
     * back to IDLE on disable.
     */
    private Status currentState = Status.IDLE;

    /**
     * Keyed by a caller-chosen string, so adding with an existing key replaces the earlier
     * callback; every callback is called on the main thread.
     */
    private HashMap<String, DownloadCallback> callbackList = new HashMap<>(0);
    private String mCourseId;
    /**
     * Created as a WareCdnSelector on first setDownList unless setCdnSelector gave one; reset and
     * changeCdn decide which CDN the URLs point to.
     */
    private CdnSelector<List<DownloadData>> cdnSelector;
    /**
     * Only stored and returned here.
     */
    private WareCdnResponse.SiteData siteData;
    private HashMap<String, DownloadProgressListener> progressCallbackList = new HashMap<>(0);

    /**
     * Every callback and progress notification is posted through this handler, so listeners run on
     * the main thread whatever thread the controller reports from.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private CourseWareManager() {
        controller = new QueueController();
        // Registered once for the manager's lifetime; each progress event is posted to the main
        // thread and reaches every progress listener registered when the posted runnable runs.
        controller.addProgressListener((task, currentOffset, totalLength, filePath) -> {
            if (progressCallbackList != null && progressCallbackList.values() != null) {
                uiHandler.post(() -> {
                    for (DownloadProgressListener progress : progressCallbackList.values()) {
                        progress.onProgress(task, currentOffset, totalLength, filePath);
                    }
                });
            }
        });
        // 删除过期缓存数据
        deleteOutDateCache();
    }

    /**
     * Runs on the io scheduler, so the constructor returns before the purge ends. Only the
     * directories are deleted; the database rows stay, and the cache checks below also test that
     * the file exists.
     */
    private void deleteOutDateCache() {
        Flowable.just(1).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                try {
                    long nowTime = System.currentTimeMillis();
                    // Cutoff is now minus 604,800,000 ms; a record cached exactly seven days ago
                    // (timestamp equal to the cutoff) is included by le.
                    long umpTimestamp = nowTime - TimeUnit.DAYS.toMillis(7);
                    List<CourseWareResourceCacheRecord> outDateRecords = GreenDaoOrmDataBase.getInstance().getDaoSession().queryBuilder(CourseWareResourceCacheRecord.class)
                            // 7天有效期
                            .where(CourseWareResourceCacheRecordDao.Properties.CacheTimeStamp.le(umpTimestamp),
                                    //只删除非游戏的资源
                                    CourseWareResourceCacheRecordDao.Properties.IsGameResource.eq(false))
                            .list();
                    if (outDateRecords != null) {
                        for (CourseWareResourceCacheRecord record : outDateRecords) {
                            // Records with an empty path are skipped, and a directory that is
                            // already gone is not touched.
                            if (!TextUtils.isEmpty(record.getLocalCacheDirPath())) {
                                File file = new File(record.getLocalCacheDirPath());
                                if (file.exists()) {
                                    FileUtils.deleteDirectory(file);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any database or file error is printed and ignored, so a failed purge never
                    // reaches the subscriber's error path.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Double-checked creation: the unsynchronized null test avoids locking once the instance
     * exists, and the second test inside the lock stops two threads from both constructing.
     */
    public static CourseWareManager getInstance() {
        if (null == mInstance) {
            synchronized (CourseWareManager.class) {
                if (null == mInstance) {
                    mInstance = new CourseWareManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Path is wareParent/courseInfoId/rootPath/filePath, e.g. courseInfoId 12, rootPath "v",
     * filePath "a.mp4" gives .../12/v/a.mp4; only existence is checked, not size or completeness.
     */
    public static boolean isExistVideo(VideoDisplayData data) {
        String filePath = FilePathUtil.getWareParentFile().getAbsolutePath()
                + File.separator + data.getCourseInfoId()
                + File.separator + data.getRootPath()
                + File.separator + data.getFilePath();
        File file = new File(filePath);
        boolean isVideoExist = file.exists();
        LogUtil.i("course_download", String.format("isVideoExist = %s, targetFilePath = %s", isVideoExist, filePath));
        return isVideoExist;
    }

    /**
     * Saves the hash list that isCachedCourse later checks. Runs only from onDownloadQueueFinish,
     * after every task has finished.
     */
    private void saveCacheCourseSuccessRecord() {
        List<String> allResourceHashList = new ArrayList<>();
        for (DownloadData data : mCourseResources) {
            //过滤H5游戏无需下载的游戏资源
            if (!data.isGameResource() || (data.isGameResource() && data.getGameType() == -1)) {
                allResourceHashList.add(data.getHash());
            }
        }
        CourseWareCacheSuccessData courseData = new CourseWareCacheSuccessData();
        courseData.setCourseId(mCourseId);
        courseData.setCacheTimeStamp(System.currentTimeMillis());
        courseData.setAllResourceHashArrayJson(new Gson().toJson(allResourceHashList));

        // insert adds a new row on each success, so one course can have several rows;
        // isCachedCourse reads the newest by timestamp.
        GreenDaoOrmDataBase.getInstance().getDaoSession().getCourseWareCacheSuccessDataDao().insert(courseData);
    }

    /**
     * Called for each finished task before its domain is recorded and the counter is raised;
     * database failures are logged and swallowed so those later steps still run.
     */
    private void saveCacheSuccessRecord(DownloadData data) {
        try {
            CourseWareResourceCacheRecord record = new CourseWareResourceCacheRecord();
            record.setCacheTimeStamp(System.currentTimeMillis());
            record.setCourseId(mCourseId);
            record.setHash(data.getHash());
            record.setFileName(data.getFileName());
            record.setIsGameResource(data.isGameResource());
            record.setLocalCacheDirPath(data.getLocalCacheDirPath());
            record.setGameType(data.getGameType());
            // insertOrReplace overwrites a row that has the same key instead of failing.
            GreenDaoOrmDataBase.getInstance().getDaoSession().insertOrReplace(record);
        } catch (SQLiteFullException e) {
            LogUtil.error("COURSE_WARE_DOWNLOAD", "Database or disk is full: " + e.getMessage());
        } catch (Exception e) {
            LogUtil.error("COURSE_WARE_DOWNLOAD", "saveCacheSuccessRecord() error: " + e.getMessage());
        }
    }

    /**
     * Fills only entries whose path is still empty, so entries reused on a retry keep the
     * directory they already had.
     */
    private void setLocalCacheDirPath() {
        String localDirPathRoot = getDownloadParentPath();
        String localGameDirPathRoot = getH5GameWareParentPath();
        for (DownloadData data : mCourseResources) {
            if (TextUtils.isEmpty(data.getLocalCacheDirPath())) {
                String localCacheDirPath;
                //普通课件资源
                if (!data.isGameResource()) {
                    // Ordinary resources go to root/courseId/hash, e.g. course 88, hash ab1 gives
                    // root/88/ab1.
                    localCacheDirPath = localDirPathRoot.concat(File.separator)
                            .concat(mCourseId)
                            .concat(File.separator)
                            .concat(data.getHash());
                } else {
                    // gameType 0 (archives) uses root/live-h5game, -1 (cover) uses the ordinary
                    // root/courseId/hash layout, and any other value uses root/live-h5game/assets.
                    if (data.getGameType() == 0) {
                        //h5游戏压缩类型
                        localCacheDirPath = localGameDirPathRoot;
                    } else if (data.getGameType() == -1) {
                        //h5游戏课件封面，下载路径
                        localCacheDirPath = localDirPathRoot.concat(File.separator)
                                .concat(mCourseId)
                                .concat(File.separator)
                                .concat(data.getHash());
                    } else {
                        //h5游戏资源
                        localCacheDirPath = localGameDirPathRoot.concat(File.separator)
                                .concat("assets");
                    }
                }
                data.setLocalCacheDirPath(localCacheDirPath);
            }
        }
    }

    /**
     * Builds one Warn per failed resource; a null list or an empty one sends nothing.
     */
    private void uploadDownloadError(List<DownloadData> errorResource) {
        if (errorResource != null) {
            ArrayList<Warn> warnList = new ArrayList<>();
            for (int i = 0; i < errorResource.size(); i++) {
                DownloadData errorData = errorResource.get(i);
                // "unknown" is reported when the failure has no recorded cause.
                String failedReason = "unknown";
                if (errorData.getRealCause() != null) {
                    failedReason = errorData.getRealCause();
                }
                Warn warn = new Warn();

                // A non-numeric course id makes Integer.valueOf throw; the warn is still sent,
                // just without the schedule id.
                try {
                    if (!TextUtils.isEmpty(mCourseId)) {
                        warn.setRoomUserScheduleId(Integer.valueOf(mCourseId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                warn.setWarnCode(MonitorErrorCode.Ware);
                String errorMsg;
                try {
                    // If formatting fails, the message text falls back to the exception message so
                    // the warn is still added.
                    errorMsg = String.format("resourceId:%s 下载地址:%s 课程id:%s 失败原因:%s",
                            errorData.getResourceId(), errorData.getDownloadUrl(), mCourseId, failedReason);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMsg = "FormatException:" + e.getMessage();
                }
                LogUtil.error(TAG, "uploadDownloadError: " + errorMsg);
                warn.setDescription(errorMsg);
                warnList.add(warn);
            }
            if (warnList.size() > 0) {
                //上报
                MonitorUtil.getInstance().uploadWarns(warnList);
            }
        }
    }

    /**
     * Sends one Ip entry per resource id collected by recordResourceDomain; the map is not cleared
     * here, only in setDownList when the CDN is reset.
     */
    private void uploadResourceDomain() {
        if (successTaskIp != null && successTaskIp.size() > 0) {
            ArrayList<Ip> ipList = new ArrayList<>();
            for (Integer resourceId : successTaskIp.keySet()) {
                ipList.add(successTaskIp.get(resourceId));
            }
            MonitorUtil.getInstance().uploadIpInfo(ipList);
        }
    }

    /**
     * Keyed by resource id; only the first host recorded for an id is kept.
     */
    private HashMap<Integer, Ip> successTaskIp = new HashMap<>();

    /**
     * Called for each finished task; any parse failure is caught and that resource simply gets no
     * entry.
     */
    private void recordResourceDomain(DownloadData download) {
        try {
            String downloadUrl = download.getDownloadUrl();
            downloadUrl = downloadUrl.replaceAll(" ", "");
            URI uri = new URI(downloadUrl);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host) && !successTaskIp.containsKey(download.getResourceId())) {
                Ip downloadDomain = new Ip();
                downloadDomain.setIpType(Ip.WareIpType);
                downloadDomain.setDomain(host);
                downloadDomain.setResourceId(download.getResourceId());
                if (!TextUtils.isEmpty(mCourseId)) {
                    // This runs before the put, so a non-numeric course id throws here and the
                    // resource is left out of the map.
                    downloadDomain.setRoomUserScheduleId(Integer.valueOf(mCourseId));
                }
                successTaskIp.put(download.getResourceId(), downloadDomain);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks stay registered until removed by key or cleared by destroy.
     */
    public void addDownloadCallback(String callbackKey, DownloadCallback callback) {
        if (this.callbackList != null) {
            this.callbackList.put(callbackKey, callback);
        }
    }

    public void addDownloadProgressCallback(String callbackKey, DownloadProgressListener callback) {
        if (progressCallbackList != null) {
            progressCallbackList.put(callbackKey, callback);
        }
    }

    /**
     * Stops the queue through disable, then drops download callbacks and the shared instance;
     * progress listeners are not cleared here.
     */
    public void destroy() {
        disable();
        if (callbackList != null) {
            callbackList.clear();
        }
        mCourseId = null;
        mContext = null;
        mInstance = null;
    }

    /**
     * After this mCourseId is null, so the next setDownList with a non-empty course id is treated
     * as a course change and resets the CDN.
     */
    public void disable() {
        LogUtil.debug(TAG, "disable: ");
        if (controller != null) {
            controller.stop();
        }
        currentQueueTaskCount = 0;
        currentFinishCount = 0;
        currentState = Status.IDLE;
        mCourseId = null;
    }

    /**
     * Returns every row with this hash whatever its course, possibly an empty list.
     */
    public List<CourseWareResourceCacheRecord> findCacheRecord(String hash) {
        List<CourseWareResourceCacheRecord> records = GreenDaoOrmDataBase.getInstance().getDaoSession().queryBuilder(CourseWareResourceCacheRecord.class)
                .where(CourseWareResourceCacheRecordDao.Properties.Hash.eq(hash))
                .list();
        return records;
    }

    /**
     * Picks the newest cover record (game resource, gameType -1) for the course by cache
     * timestamp, or null if there is none.
     */
    public CourseWareResourceCacheRecord findGameImgResourceCacheRecord(String courseId) {
        CourseWareResourceCacheRecord imRecord = null;
        List<CourseWareResourceCacheRecord> records = GreenDaoOrmDataBase.getInstance().getDaoSession().queryBuilder(CourseWareResourceCacheRecord.class)
                .where(CourseWareResourceCacheRecordDao.Properties.CourseId.eq(courseId),
                        CourseWareResourceCacheRecordDao.Properties.IsGameResource.eq(true),
                        CourseWareResourceCacheRecordDao.Properties.GameType.eq(-1))
                .orderDesc(CourseWareResourceCacheRecordDao.Properties.CacheTimeStamp)
                .list();
        if (records != null && records.size() > 0) {
            imRecord = records.get(0);
        }
        return imRecord;
    }

    public int getCurrentFinishCount() {
        return currentFinishCount;
    }

    public Status getCurrentState() {
        return currentState;
    }

    public int getCurrentTaskCount() {
        return currentQueueTaskCount;
    }

    /**
     * Returns 0 when no course is active; a non-numeric id makes Long.valueOf throw.
     */
    public long getCurrentTaskCourseId() {
        long courseId = 0;
        if (!TextUtils.isEmpty(mCourseId)) {
            courseId = Long.valueOf(mCourseId);
        }
        return courseId;
    }

    public String getDownloadParentPath() {
        return FilePathUtil.getWareParentFile().getAbsolutePath();
    }

    /**
     * Matches the directory that setLocalCacheDirPath gives to gameType 0 resources.
     */
    public String getH5GameWareParentPath() {
        return FilePathUtil.getWareParentFile().getAbsolutePath()
                .concat(File.separator)
                .concat("live-h5game");
    }

    public WareCdnResponse.SiteData getSiteData() {
        return siteData;
    }

    /**
     * Only the newest record for the game type is checked; true only if its directory plus file
     * name exists on disk.
     */
    public boolean isCacheGame(int gameType) {
        List<CourseWareResourceCacheRecord> resourceCacheList = GreenDaoOrmDataBase.getInstance().getDaoSession().getCourseWareResourceCacheRecordDao().queryBuilder()
                .where(CourseWareResourceCacheRecordDao.Properties.GameType.eq(gameType))
                .orderDesc(CourseWareResourceCacheRecordDao.Properties.CacheTimeStamp)
                .list();
        if (resourceCacheList != null && resourceCacheList.size() > 0) {
            String localCacheFilePath = resourceCacheList.get(0).getLocalCacheDirPath()
                    .concat(File.separator)
                    .concat(resourceCacheList.get(0).getFileName());
            File cacheFile = new File(localCacheFilePath);
            if (cacheFile.exists()) {
                return true;
            }
            LogUtil.i("course_download", "isCacheGame(), 用户可能删掉本地课件资源, Game cacheFile not exists");
            return false;
        }
        return false;
    }

    /**
     * Checks only the first row the query returns; the query has no ordering, so with several rows
     * for one hash the row checked is not fixed.
     */
    public boolean isCached(String hash) {
        List<CourseWareResourceCacheRecord> resourceCacheList = findCacheRecord(hash);
        if (resourceCacheList != null && resourceCacheList.size() > 0) {

            // A separator is inserted between dir path and file name, as in isCacheGame and
            // isCachedCourse.
            String localCacheFilePath = resourceCacheList.get(0).getLocalCacheDirPath()
                    .concat(File.separator)
                    .concat(resourceCacheList.get(0).getFileName());
            File cacheFile = new File(localCacheFilePath);
            if (cacheFile.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only if the newest success row exists and every hash in it has a record whose file
     * (first row's directory plus file name) exists; a stored empty list returns true.
     */
    public boolean isCachedCourse(String courseId) {
        List<CourseWareCacheSuccessData> courseCacheList = GreenDaoOrmDataBase.getInstance().getDaoSession().queryBuilder(CourseWareCacheSuccessData.class)
                .where(CourseWareCacheSuccessDataDao.Properties.CourseId.eq(courseId))
                .orderDesc(CourseWareCacheSuccessDataDao.Properties.CacheTimeStamp)
                .list();
        if (courseCacheList != null && courseCacheList.size() > 0) {
            // 缓存课件的所有资源
            String allResourceJsonStr = courseCacheList.get(0).getAllResourceHashArrayJson();
            // The raw List.class type still yields strings here, because Gson reads JSON strings
            // as Java strings.
            List<String> allResourceHashList = new Gson().fromJson(allResourceJsonStr, List.class);
            for (String resourceHash : allResourceHashList) {
                List<CourseWareResourceCacheRecord> resourceCacheList = GreenDaoOrmDataBase.getInstance().getDaoSession().queryBuilder(CourseWareResourceCacheRecord.class)
                        .where(CourseWareResourceCacheRecordDao.Properties.Hash.eq(resourceHash))
                        .list();
                if (resourceCacheList != null && resourceCacheList.size() > 0) {
                    String localCacheFilePath = resourceCacheList.get(0).getLocalCacheDirPath()
                            .concat(File.separator)
                            .concat(resourceCacheList.get(0).getFileName());
                    File cacheFile = new File(localCacheFilePath);
                    if (cacheFile.exists()) {
                        continue;
                    }
                    LogUtil.i("course_download", "isCachedCourse(), 用户可能删掉本地课件资源, cacheFile not exists");
                }
                // Reached both when a hash has no record and when its file is missing; one miss
                // makes the whole course uncached.
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Removing a key that is not registered does nothing.
     */
    public void removeDownloadCallback(String callbackKey) {
        if (this.callbackList != null) {
            if (callbackList.keySet().contains(callbackKey)) {
                callbackList.remove(callbackKey);
            }
        }
    }

    public void removeDownloadProgressCallback(String callbackKey) {
        if (this.progressCallbackList != null) {
            if (progressCallbackList.keySet().contains(callbackKey)) {
                progressCallbackList.remove(callbackKey);
            }
        }
    }

    /**
     * The selector is reset here, and setDownList is then called with retry true and the current
     * course id, so setDownList does not reset or change CDN a second time.
     */
    public void retry(Context context) {
        if (cdnSelector != null) {
            cdnSelector.reset();
        }
        setDownList(context, true, mCourseResources, mCourseId);
    }

    /**
     * Replaces the selector used from the next setDownList on; a null value makes setDownList
     * create a WareCdnSelector again.
     */
    public void setCdnSelector(CdnSelector cdnSelector) {
        this.cdnSelector = cdnSelector;
    }

    /**
     * 获取下载队列后开始下载课件
     *
     * @param context
     * @param retry          是否重试
     * @param courseResource 下载资源
     * @param courseId       课程id
     */
    public void setDownList(Context context, boolean retry, List<DownloadData> courseResource, String courseId) {
        // Without a usable context nothing changes: no state, list or course id is updated.
        if (context == null
                || context.getApplicationContext() == null) {
            return;
        }
        LogUtil.i("course_download", "context: " + context + "; isRetry: " + retry + "; courseResource: " + ((courseResource == null) ? null : (courseResource)) + "; courseId: " + courseId);
        mCourseResources = courseResource;
        mContext = context.getApplicationContext();
        if (cdnSelector == null) {
            cdnSelector = new WareCdnSelector();
        }
        // 运营系统切换课程 或 客户端切换课程 重置cdn
        if (!TextUtils.isEmpty(courseId) && !courseId.equals(mCourseId) || retry == false) {
            successTaskIp.clear();
            cdnSelector.reset();
            // changeCdn may return null, and the empty check below then ends the call.
            mCourseResources = cdnSelector.changeCdn(mCourseResources);
        }
        // An empty or null list returns before mCourseId, the counters or the state change.
        if (null == mCourseResources || mCourseResources.size() == 0) {
            return;
        }

        for (int i = 0; i < mCourseResources.size(); i++) {
            DownloadData data = mCourseResources.get(i);
            if (data.getDownloadUrl() == null
                    || "".equals(data.getDownloadUrl())
                    || !(data.getDownloadUrl().length() >= 5)
                    || !"http".equals(data.getDownloadUrl().substring(0, 4))
            ) {
                LogUtil.error("course_download", "setDownList 课件下载地址错误：" + data.getDownloadUrl());
                mCourseResources.remove(i);
                // 移除后下一项移到当前位置，重新检查该位置
                i--;
            }
        }

        // The course id is stored only after validation, so an early return keeps the previous
        // course id.
        mCourseId = courseId;
        // Counted after invalid entries are removed, so it matches what the controller receives.
        currentQueueTaskCount = mCourseResources.size();
        currentFinishCount = 0;
        // Paths are filled before the tasks are handed over, and saveCacheSuccessRecord later
        // stores them.
        setLocalCacheDirPath();
        currentState = Status.DOWNLOADING;
        controller.initTasks(courseId, mCourseResources, new QueueController.DownloadTaskListener() {
            @Override
            public void onDownloadQueueError(String courseId, List<DownloadData> errorResource, String finalErrorMsg) {
                LogUtil.error("course_download", "onDownloadQueueError(), courseId: " + courseId + ", finalErrorMsg: " + finalErrorMsg);
                if (errorResource != null) {
                    LogUtil.error("course_download", "onDownloadQueueError(), errorResource: " + GsonUtil.toJson(errorResource.toString()));
                }
                // Only a running download becomes ERROR; a state set meanwhile by disable or
                // finish is left alone.
                if (currentState == Status.DOWNLOADING) {
                    currentState = Status.ERROR;
                }
                // The selector decides whether another CDN is left: a list means retry, null means
                // every option is used up.
                List<DownloadData> retryDownloadData = cdnSelector.changeCdn(mCourseResources);
                if (null == retryDownloadData) {
                    // Final failure: callbacks get false with the failed resources, and the
                    // collected hosts are uploaded.
                    uiHandler.post(() -> {
                        for (DownloadCallback callback : callbackList.values()) {
                            callback.onDownLoadQueueFinish(false, courseId, errorResource, mCourseResources, finalErrorMsg);
                        }
                    });
                    uploadResourceDomain();
                } else {
                    // Retry passes retry true with the same course id, so setDownList does not
                    // reset the selector and the next CDN choice continues from this one.
                    setDownList(mContext, true, retryDownloadData, courseId);
                    LogUtil.error("course_download", "onDownloadQueueError(), 切换cdn再尝试下载, courseId: " + courseId);
                }
                // Failures are reported whether or not another CDN is tried.
                uploadDownloadError(errorResource);
            }

            @Override
            public void onDownloadQueueFinish(String courseId, String finalErrorMsg) {
                LogUtil.i("course_download", "onDownloadQueueFinish courseId: " + courseId + ", finalErrorMsg: " + finalErrorMsg);
                // The course record is saved before callbacks are posted, so a callback that calls
                // isCachedCourse already sees it.
                saveCacheCourseSuccessRecord();
                uploadResourceDomain();
                uiHandler.post(() -> {
                    for (DownloadCallback callback : callbackList.values()) {
                        callback.onDownLoadQueueFinish(true, courseId, null, mCourseResources, finalErrorMsg);
                    }
                });
                // After the callbacks are posted, the queue is stopped and the counters reset, so
                // getCurrentFinishCount returns 0 once a course has finished.
                currentState = Status.FINISH;
                controller.stop();
                currentFinishCount = 0;
                currentQueueTaskCount = 0;
            }

            @Override
            public void onDownloadQueueStart(String courseId) {
                LogUtil.i("course_download", "courseId: " + courseId);
                // Sets DOWNLOADING again here, since this may follow an ERROR state on a retry.
                currentState = Status.DOWNLOADING;
                uiHandler.post(() -> {
                    for (DownloadCallback callback : callbackList.values()) {
                        callback.onDownLoadQueueStart(courseId);
                    }
                });
            }

            @Override
            public void onDownloadTaskError(DownloadData data, String failedMsg) {
                // Single-task failures are only logged; retry and reporting happen in
                // onDownloadQueueError.
                if (data != null) {
                    LogUtil.error("course_download", "onDownloadTaskError: " + failedMsg + ", data: " + data.toString());
                }
            }

            @Override
            public void onDownloadTaskFinish(String courseId, DownloadData data, String filePath) {
                // A null result is ignored, so it neither raises the finish count nor creates a
                // cache record.
                if (data == null) {
                    LogUtil.i("course_interact", "onDownloadTaskFinish(), DownloadData == null");
                    return;
                }
                LogUtil.i("course_download", "onDownloadTaskFinish(), courseId: " + courseId + ";filePath:" + filePath + ";data:" + data.toString());
                // Record, domain, then count, all on the controller's thread; only the callback
                // fan-out is posted to the main thread.
                saveCacheSuccessRecord(data);
                recordResourceDomain(data);
                currentFinishCount++;
                uiHandler.post(() -> {
                    for (DownloadCallback callback : callbackList.values()) {
                        callback.onDownLoadTaskFinish(data);
                    }
                });
            }
        });
    }

    /**
     * Only stored here and returned by getSiteData.
     */
    public void setSiteData(WareCdnResponse.SiteData siteData) {
        this.siteData = siteData;
    }

    /**
     * IDLE is the starting state and the state after disable; the others are set by setDownList
     * and the queue listener.
     */
    @Keep
    public enum Status {
        /**
         * 出错状态
         */
        ERROR,
        /**
         * 完成状态
         */
        FINISH,
        /**
         * 下载中的状态
         */
        DOWNLOADING,
        /**
         * 停顿的状态
         */
        IDLE
    }

    /**
     * Every method is called on the main thread. On success errorResource is null; on final
     * failure isSucess is false and errorResource lists the failed items.
     */
    public interface DownloadCallback {

        void onDownLoadQueueFinish(boolean isSucess, String courseId, List<DownloadData> errorResource, List<DownloadData> mCourseResources, String errorMsg);

        void onDownLoadQueueStart(String courseId);

        void onDownLoadTaskFinish(DownloadData data);
    }

    /**
     * Called on the main thread for each progress event the controller reports.
     */
    public interface DownloadProgressListener {
        void onProgress(DownloadTask task, long currentOffset, long totalLength, String filePath);
    }

}
