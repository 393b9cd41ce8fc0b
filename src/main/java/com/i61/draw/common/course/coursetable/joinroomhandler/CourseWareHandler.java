/*
 * Decides whether a class can be joined, based on whether its teaching materials have been
 * downloaded. Big-live courses, and sessions with no logged-in user, pass straight on. Every other
 * course is checked against the cache and download state held by CourseWareManager. When a
 * download is needed, or is already running for this course, a progress dialog is shown, and the
 * chain continues only from its success or skip callback. handleRequest keeps the request in
 * fields so those later callbacks can forward it through joinRoomOrNextHandler.
 */
package com.i61.draw.common.course.coursetable.joinroomhandler;

import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.classroom.widgets.dialog.CourseWareDownloadDialog;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.i61.module.base.database.GreenDaoOrmDataBase;
import com.i61.module.base.database.entity.SkipCourseWareDownload;
import com.i61.module.base.database.entity.SkipCourseWareDownloadDao;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;

import java.util.List;

/**
 * 课件下载处理器，判断是否缓存下载成功，如果没有则开启下载任务
 */
public class CourseWareHandler extends Handler {
    /**
     * Request state set by handleRequest and read by the dialog callbacks after it returns, so
     * each new request overwrites the previous one's values.
     */
    Context mContext;
    CourseInfoResponse.UserCourseInfo curCourse;
    SupplySdkBean supplySdkBeane;

    public CourseWareHandler(HandlerCallback handlerCallback) {
        super(handlerCallback);
    }

    /**
     * 判断当次课课件跳过缓存
     *
     * @param uid
     * @param roomUserScheduleId
     * @return true 已跳过本次课缓存下载
     */
    private boolean isSkip(int uid, int roomUserScheduleId) {
        // Stays null when the query throws, which the check below treats like no matching row, so
        // a database error reports "not skipped".
        List<SkipCourseWareDownload> skipCourseWareDownloadList = null;
        try {
            skipCourseWareDownloadList = GreenDaoOrmDataBase.getInstance()
                    .getDaoSession()
                    .queryBuilder(SkipCourseWareDownload.class)
                    .where(SkipCourseWareDownloadDao.Properties.Uid.eq(uid),
                            SkipCourseWareDownloadDao.Properties.RoomUserScheduleId.eq(roomUserScheduleId))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any matching row counts as skipped, including duplicates from repeated skips.
        if (skipCourseWareDownloadList != null &&
                skipCourseWareDownloadList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Continues the chain: a linked next handler receives the stored request, and only at the end
     * of the chain does the callback join the room; with neither present the request stops.
     */
    private void joinRoomOrNextHandler() {
        if (getNextHandler() != null) {
            getNextHandler().handleRequest(mContext, curCourse, supplySdkBeane);
        } else if (handlerCallback != null) {
            handlerCallback.onJoinRoom(curCourse);
        }
    }

    private void showDownloadDialog(Context context) {
        CourseWareDownloadDialog courseWareDownloadDialog = new CourseWareDownloadDialog(context, curCourse);
        // Both listener outcomes resume the chain with the stored request.
        courseWareDownloadDialog.setSkipDownloadListener(new CourseWareDownloadDialog.SkipDownloadListener() {
            @Override
            public void onSkipDownload() {
                LogUtil.info("course_download", "点击跳过下载");
                StatisticManager.Companion.getInstance().trackEvent("frame_coursewaredownload_click");
                // The skip is recorded only for a logged-in user, keyed by uid and the course info
                // id cast to int; joining proceeds either way.
                if (UserInfoManager.getInstance().getUserInfo() != null) {
                    GreenDaoOrmDataBase.getInstance().insert(new SkipCourseWareDownload(UserInfoManager.getInstance().getUserInfo().getUid(), (int) curCourse.getCourseInfoId()));
                }
                joinRoomOrNextHandler();
            }

            @Override
            public void onDownloadSuccess() {
                LogUtil.info("course_download", "下载成功");
                joinRoomOrNextHandler();
            }
        });
        courseWareDownloadDialog.show();
        StatisticManager.Companion.getInstance().trackEvent("frame_coursewaredownload_show");
    }

    @Override
    public void handleRequest(Context context, CourseInfoResponse.UserCourseInfo data, SupplySdkBean supplySdkBean) {
        curCourse = data;
        mContext = context;
        supplySdkBeane = supplySdkBean;
        // Courses with bigLiveFlag 1, and sessions without user info, bypass the course-ware check
        // entirely.
        if (curCourse.getBigLiveFlag() == 1 || UserInfoManager.getInstance().getUserInfo() == null) {
            LogUtil.info("course_interact", "进入大课直播");
            joinRoomOrNextHandler();
        } else {
            if (!CourseWareManager.getInstance().isCachedCourse(curCourse.getCourseInfoId() + "")) {
                // While a download runs, only the course being downloaded gets the progress
                // dialog; any other course gets a toast, and its request stops here without
                // joining.
                if (CourseWareManager.getInstance().getCurrentState() == CourseWareManager.Status.DOWNLOADING) {
                    if (curCourse.getCourseInfoId() == CourseWareManager.getInstance().getCurrentTaskCourseId()) {
                        showDownloadDialog(context);
                    } else {
                        ToastUtils.show("有课件正在下载，请稍后");
                    }
                    LogUtil.info("course_download", "课件正在下载，courseInfoId：" + curCourse.getCourseInfoId());
                } else {
                    // Starting a download relies on the callback to perform it; without a callback
                    // nothing is shown and the request ends.
                    if (handlerCallback != null) {
                        showDownloadDialog(context);
                        ToastUtils.show("开始下载课件...");
                        handlerCallback.onDownloadCourseWare(curCourse);
                        LogUtil.info("course_download", "开始下载课件，courseInfoId：" + curCourse.getCourseInfoId());
                    }
                }
            } else {
                // Cached materials need no dialog, so the chain continues immediately.
                joinRoomOrNextHandler();
                LogUtil.info("course_download", "课件已下载成功，courseInfoId：" + curCourse.getCourseInfoId());
            }
        }
    }
}
