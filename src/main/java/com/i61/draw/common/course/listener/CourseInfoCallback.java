/*
 * Callback for a course-list request: it receives the list of user course infos on success, or an
 * error code and message.
 */
package com.i61.draw.common.course.listener;

import androidx.annotation.Keep;

import com.i61.draw.common.course.common.entity.CourseInfoResponse;

import java.util.List;

@Keep
public interface CourseInfoCallback {

    void onSuccess(List<CourseInfoResponse.UserCourseInfo> list);

    void onFailed(int code, String errMsg);
}
