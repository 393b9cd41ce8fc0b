/*
 * Callback that delivers the whole CourseInfoResponse data payload on success, or an error code
 * and message on failure.
 */
package com.i61.draw.common.course.listener;

import androidx.annotation.Keep;

import com.i61.draw.common.course.common.entity.CourseInfoResponse;

@Keep
public interface CourseTableCallback {

    void onSuccess(CourseInfoResponse.Data data);

    void onFailed(int code, String errMsg);

}
