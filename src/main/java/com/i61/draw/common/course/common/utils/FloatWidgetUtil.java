/*
 * Builds the review-page URL shown by the floating widget from a course parcelable. It prefers the
 * new review URL format and falls back to the old one, and both append the current access token
 * and device id. An empty string means no URL could be built.
 */
package com.i61.draw.common.course.common.utils;

import android.os.Parcelable;
import android.text.TextUtils;

import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.DeviceIdUtil;

/**
 * 悬浮窗口
 */
public class FloatWidgetUtil {

    public static String getFloatIconUrl(Parcelable parcelable) {
        long courseInfoId = 0;
        String courseReviewUrl = "";
        long roomUserScheduleId = 0;

        String url = "";

        // Any other parcelable type leaves courseInfoId at 0, so the check below returns an empty
        // string.
        if (parcelable instanceof CourseInfoResponse.UserCourseInfo) {
            CourseInfoResponse.UserCourseInfo userCourseInfo = (CourseInfoResponse.UserCourseInfo) parcelable;

            if(userCourseInfo.getCourseAction() == null) {
                return "";
            }

            courseInfoId = userCourseInfo.getCourseInfoId();
            roomUserScheduleId = userCourseInfo.getRoomUserScheduleId();

            // A non-empty course review URL selects the new format; otherwise the older review URL
            // is used with the fixed base prefix.
            if (!TextUtils.isEmpty(userCourseInfo.getCourseAction().getCourseReviewUrl())) {
                courseReviewUrl = userCourseInfo.getCourseAction().getCourseReviewUrl();
                url = createNewReviewUrl(courseReviewUrl, courseInfoId, roomUserScheduleId);
            } else {
                courseReviewUrl = userCourseInfo.getCourseAction().getReviewUrl();
                url = createOldReviewUrl(courseReviewUrl, courseInfoId);
            }
        }

        // Even when a URL was assembled, a zero course id or an empty source path yields an empty
        // string.
        if (courseInfoId == 0 || TextUtils.isEmpty(courseReviewUrl)) {
            return "";
        }

        return url;
    }

    private static String createOldReviewUrl(String courseReviewUrl, long courseInfoId) {

        // Stays empty when no user is logged in, so the Authorization parameter is sent blank.
        String accessToken = "";
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            accessToken = UserInfoManager.getInstance().getUserInfo().getAccessToken();
        }

        String schedulePath = "https://app.example";

        // courseReviewUrl is a path appended to schedulePath, e.g. path "/r" and id 5 give
        // schedulePath + "/r?courseInfoId=5&deviceId=...&Authorization=...".
        String url = schedulePath + courseReviewUrl + "?courseInfoId=" + courseInfoId
                + "&deviceId=" + DeviceIdUtil.getDeviceId() + "&Authorization=" + accessToken;
        return url;
    }

    public static String createNewReviewUrl(String courseReviewUrl, long courseInfoId, long roomUserScheduleId) {

        String accessToken = "";
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            accessToken = UserInfoManager.getInstance().getUserInfo().getAccessToken();
        }

        // courseReviewUrl is used as a full URL, e.g.
        // "?token=T&courseInfoId=5&deviceId=D&roomUserScheduleId=9" is appended to it.
        String url = courseReviewUrl + "?token=" + accessToken +"&courseInfoId=" + courseInfoId
                + "&deviceId=" + DeviceIdUtil.getDeviceId() + "&roomUserScheduleId=" + roomUserScheduleId;
        return url;
    }
}
