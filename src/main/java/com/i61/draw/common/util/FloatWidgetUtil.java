/*
 * Builds the course-review web address for a floating widget from one of three response beans, or
 * returns "" when no address can be made. A first pass rejects a bean with no course action, no
 * new and no old review address, or a non-positive course or schedule id. A second pass reads the
 * ids and builds the address, preferring the new address with token, ids and device id over the
 * old relative path on a fixed host. A Parcelable of any other type keeps courseInfoId at 0 and so
 * ends as "".
 */
package com.i61.draw.common.util;

import android.os.Parcelable;
import android.text.TextUtils;

import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.draw.common.entity.course.CourseAttendedResponse;
import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.DeviceIdUtil;

public class FloatWidgetUtil {

    public static String getFloatIconUrl(Parcelable resultBean) {
        if ((resultBean instanceof CourseAttendedResponse.DataBean)) {
            if (((CourseAttendedResponse.DataBean) resultBean).getCourseAction() == null) {
                return "";
            }
            if (TextUtils.isEmpty(((CourseAttendedResponse.DataBean) resultBean).getCourseAction().getCourseReviewUrl())
                    && TextUtils.isEmpty(((CourseAttendedResponse.DataBean) resultBean).getCourseAction().getReviewUrl())) {
                return "";
            }

            // Both ids must be positive; courseInfoId 0 or roomUserScheduleId -1 rejects the bean
            // before any address is built.
            if (((CourseAttendedResponse.DataBean) resultBean).getCourseInfoId() <= 0 || ((CourseAttendedResponse.DataBean) resultBean).getRoomUserScheduleId() <= 0) {
                return "";
            }
        }
        if ((resultBean instanceof CourseInfoResponse.UserCourseInfo)) {
            if (((CourseInfoResponse.UserCourseInfo) resultBean).getCourseAction() == null) {
                return "";
            }
            if (TextUtils.isEmpty(((CourseInfoResponse.UserCourseInfo) resultBean).getCourseAction().getCourseReviewUrl())
                    && TextUtils.isEmpty(((CourseInfoResponse.UserCourseInfo) resultBean).getCourseAction().getReviewUrl())) {
                return "";
            }

            if (((CourseInfoResponse.UserCourseInfo) resultBean).getCourseInfoId() <= 0 || ((CourseInfoResponse.UserCourseInfo) resultBean).getRoomUserScheduleId() <= 0) {
                return "";
            }
        }
        // DetailBean2 holds its addresses directly, so there is no course-action null check for
        // this type.
        if (resultBean instanceof MessageResponse.DetailBean2){
            if (TextUtils.isEmpty(((MessageResponse.DetailBean2) resultBean).getCourseReviewUrl())
                    && TextUtils.isEmpty(((MessageResponse.DetailBean2) resultBean).getUrl())) {
                return "";
            }
            if (((MessageResponse.DetailBean2) resultBean).getCourseInfoId()<=0||((MessageResponse.DetailBean2) resultBean).getRoomUserScheduleId()<=0){
                return "";
            }
        }

        long courseInfoId=0;
        long roomUserScheduleId=0;
        String courseReviewUrl="";
        String url="";
        if (resultBean instanceof CourseAttendedResponse.DataBean){
            if (((CourseAttendedResponse.DataBean) resultBean).getCourseAction() == null) {
                return "";
            }
            courseInfoId=((CourseAttendedResponse.DataBean)resultBean).getCourseInfoId();
            roomUserScheduleId=((CourseAttendedResponse.DataBean) resultBean).getRoomUserScheduleId();
            // The new review address wins whenever it is non-empty; the old one is used only as
            // the fallback.
            if (!TextUtils.isEmpty(((CourseAttendedResponse.DataBean) resultBean).getCourseAction().getCourseReviewUrl())){//有新的地址用新的地址
                courseReviewUrl = ((CourseAttendedResponse.DataBean) resultBean).getCourseAction().getCourseReviewUrl();
                url = createNewReviewUrl(courseReviewUrl,courseInfoId,roomUserScheduleId);
            }else{//没有新的地址用老的地址
                courseReviewUrl = ((CourseAttendedResponse.DataBean) resultBean).getCourseAction().getReviewUrl();
                url = createOldReviewUrl(courseReviewUrl,courseInfoId);
            }
        }
        if (resultBean instanceof CourseInfoResponse.UserCourseInfo) {
            if (((CourseInfoResponse.UserCourseInfo) resultBean).getCourseAction() == null) {
                return "";
            }
            courseInfoId=((CourseInfoResponse.UserCourseInfo)resultBean).getCourseInfoId();
            roomUserScheduleId=((CourseInfoResponse.UserCourseInfo) resultBean).getRoomUserScheduleId();
            if (!TextUtils.isEmpty(((CourseInfoResponse.UserCourseInfo) resultBean).getCourseAction().getCourseReviewUrl())){//有新的地址用新的地址
                courseReviewUrl = ((CourseInfoResponse.UserCourseInfo) resultBean).getCourseAction().getCourseReviewUrl();
                url = createNewReviewUrl(courseReviewUrl,courseInfoId,roomUserScheduleId);
            }else{//没有新的地址用老的地址
                courseReviewUrl = ((CourseInfoResponse.UserCourseInfo) resultBean).getCourseAction().getReviewUrl();
                url = createOldReviewUrl(courseReviewUrl,courseInfoId);
            }
        }

        if (resultBean instanceof MessageResponse.DetailBean2){
            courseInfoId=((MessageResponse.DetailBean2)resultBean).getCourseInfoId();
            roomUserScheduleId=((MessageResponse.DetailBean2) resultBean).getRoomUserScheduleId();
            if (!TextUtils.isEmpty(((MessageResponse.DetailBean2) resultBean).getCourseReviewUrl())){//有新的地址用新的地址
                courseReviewUrl = ((MessageResponse.DetailBean2) resultBean).getCourseReviewUrl();
                url = createNewReviewUrl(courseReviewUrl,courseInfoId,roomUserScheduleId);
            }else{//没有新的地址用老的地址
                courseReviewUrl = ((MessageResponse.DetailBean2) resultBean).getUrl();
                url = createOldReviewUrl(courseReviewUrl,courseInfoId);
            }
        }
        // This last guard also catches unknown bean types and a fallback old address that is
        // empty.
        if (courseInfoId==0||TextUtils.isEmpty(courseReviewUrl)){
            return "";
        }
        return url;
    }

    /**
     * 新的回顾url
     */
    public static String createNewReviewUrl(String courseReviewUrl,long courseInfoId,long roomUserScheduleId){
        String token = UserInfoManager.getInstance().getUserInfo() != null
                ? UserInfoManager.getInstance().getUserInfo().getAccessToken() : "";
        return courseReviewUrl + "?token=" + token + "&courseInfoId=" + String.valueOf(courseInfoId) + "&deviceId=" + DeviceIdUtil.getDeviceId()+"&roomUserScheduleId="+roomUserScheduleId;
    }

    /**
     * 老的回顾url
     */
    private static String createOldReviewUrl(String url,long courseInfoId){
        String token = UserInfoManager.getInstance().getUserInfo() != null
                ? UserInfoManager.getInstance().getUserInfo().getAccessToken() : "";
        // The old address is a path added to a fixed host; "/review" with id 5 gives host +
        // "/review?courseInfoId=5&deviceId=D&Authorization=T".
        return "https://app.company.example" + url + "?courseInfoId=" + String.valueOf(courseInfoId) + "&deviceId=" + DeviceIdUtil.getDeviceId() + "&Authorization=" + token;
    }
}
