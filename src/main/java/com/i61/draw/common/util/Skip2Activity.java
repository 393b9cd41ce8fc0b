/*
 * Builds intents for the login, main tab, visitor, password reset and homework upload screens, and
 * starts all but the login screen through start. start adds FLAG_ACTIVITY_NEW_TASK whenever the
 * context is not an Activity. jumpToLogin uses the application instead and clears the whole task.
 * The homework upload path merges two optional sources, the homework info and the H5 hand-over,
 * and prefers the homework info field by field.
 */
package com.i61.draw.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.application.tinker.BaseApplicationLike;
import com.i61.draw.common.course.homeworkupload.CourseHomeWorkUploadActivity;
import com.i61.draw.common.entity.course.SingleHomeworkInfo;
import com.i61.draw.live.wxapi.H5SubmitHomework;
import com.i61.draw.live.wxapi.H5SubmitInfo;
import com.i61.draw.login.LoginActivity2;
import com.i61.draw.main.CourseMainActivity;
import com.i61.draw.main.VisitorActivity;
import com.i61.draw.personal.setting.resetpassword.ResetPasswordActivityV2;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.entity.CourseIntentData;
import com.i61.module.base.user.UserInfoManager;

/**
 * Opens the app's main screens from anywhere.
 */
public final class Skip2Activity {
    private Skip2Activity() {
    }

    /** The session is no longer valid (token codes 701-704): the user is logged out and must log in again. */
    public static void jumpToLogin() {
        // When the login screen is already current nothing happens, so repeated expired-session
        // calls do not clear the user again or stack toasts and screens.
        if (ActivityManager.getCurrentActivity() instanceof LoginActivity2) {
            return;
        }
        // The stored user is removed before the login screen starts.
        UserInfoManager.getInstance().deleteUserInfo();
        ToastUtils.show("登录已失效，请重新登录");
        Intent intent = new Intent(BaseApplicationLike.mApplication, LoginActivity2.class);
        // NEW_TASK is required to start from the application context. CLEAR_TASK removes every
        // screen in the task, so Back cannot return to pages from the ended session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApplicationLike.mApplication.startActivity(intent);
    }

    public static void skip2CourseMainActivity(Context context) {
        skip2CourseMainActivity(context, null);
    }

    /** The main tab screen; a route url is handled there once it opened. */
    public static void skip2CourseMainActivity(Context context, String routerUrl) {
        Intent intent = new Intent(context, CourseMainActivity.class);
        // A null or empty url adds no extra.
        if (!TextUtils.isEmpty(routerUrl)) {
            intent.putExtra("router_url", routerUrl);
        }
        start(context, intent);
    }

    public static void skip2VistorActivity(Context context) {
        start(context, new Intent(context, VisitorActivity.class));
    }

    /** The forgotten-password screen; modificationProtection tells it the account must be protected first. */
    public static void skip2ResetPasswordActivity(Context context, boolean modificationProtection) {
        Intent intent = new Intent(context, ResetPasswordActivityV2.class);
        intent.putExtra("isModificationProtection", modificationProtection);
        start(context, intent);
    }

    /** The homework upload screen of the course an H5 page handed over. */
    public static void skip2CourseHomeWorkUploadActivity(Context context, SingleHomeworkInfo homeworkInfo,
                                                         H5SubmitHomework h5SubmitHomework, long userTableCourseScheduleId) {
        // Every value tolerates both sources being null. roomUserScheduleId comes only from the H5
        // info and is 0 without it. Course id, name and review url come from homeworkInfo when
        // present, otherwise from the H5 info, otherwise 0 or null.
        H5SubmitInfo submitInfo = h5SubmitHomework == null ? null : h5SubmitHomework.getHomeworkInfo();
        long roomUserScheduleId = submitInfo == null ? 0 : submitInfo.getRoomUserScheduleId();
        // The H5 course id is text: "42" becomes 42, while null or "4x" become 0.
        long courseInfoId = homeworkInfo != null ? homeworkInfo.getCourseInfoId() : parseLong(submitInfo == null ? null : submitInfo.getCourseInfoId());
        String courseName = homeworkInfo != null ? homeworkInfo.getCourseName() : submitInfo == null ? null : submitInfo.getCourseName();
        String reviewUrl = homeworkInfo != null ? homeworkInfo.getCourseReviewUrl() : submitInfo == null ? null : submitInfo.getCourseReviewUrl();

        CourseIntentData data = new CourseIntentData();
        // A null or empty review url is stored as it is. Any other url is rebuilt with the course
        // id and room schedule id.
        data.setCourseDetailUrl(TextUtils.isEmpty(reviewUrl) ? reviewUrl
                : FloatWidgetUtil.createNewReviewUrl(reviewUrl, courseInfoId, roomUserScheduleId));
        data.setRoomUserScheduleId(roomUserScheduleId);
        data.setCourseInfoId(courseInfoId);
        data.setCourseName(courseName);

        Intent intent = CourseHomeWorkUploadActivity.getWorkIntent(context, roomUserScheduleId, courseInfoId, courseName,
                userTableCourseScheduleId);
        // Status 1, 5 and 6 wait for the teacher's review: the work is uploaded again.
        int status = homeworkInfo == null ? 0 : homeworkInfo.getStatus();
        // Without homeworkInfo the status is 0, so a call backed only by H5 data is never a
        // re-upload.
        intent.putExtra(CourseHomeWorkUploadActivity.INTENT_IS_REUPLOAD, status == 1 || status == 5 || status == 6);
        intent.putExtra(CourseHomeWorkUploadActivity.INTENT_COURSE_DATA, data);
        // Back from the upload goes on to the main screen, as the login screen that led here is gone.
        intent.putExtra(CourseHomeWorkUploadActivity.SOURCE_FROM, "h5_submit_splash_to_login");
        start(context, intent);
    }

    /**
     * Returns 0 for null or unparsable text instead of throwing.
     */
    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void start(Context context, Intent intent) {
        // An Activity starts the screen in its own task. Any other context needs NEW_TASK, because
        // it has no task to start into.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
