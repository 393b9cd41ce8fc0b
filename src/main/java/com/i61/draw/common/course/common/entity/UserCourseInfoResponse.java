/*
 * Response that adds a data field holding a CourseInfoResponse.UserCourseInfo to the fields
 * inherited from BaseResponse.
 */
package com.i61.draw.common.course.common.entity;

import androidx.annotation.Keep;

import com.i61.module.base.network.entity.BaseResponse;

@Keep
public class UserCourseInfoResponse extends BaseResponse {

    private CourseInfoResponse.UserCourseInfo data;

    public CourseInfoResponse.UserCourseInfo getData() {
        return data;
    }

    public void setData(CourseInfoResponse.UserCourseInfo data) {
        this.data = data;
    }
}
