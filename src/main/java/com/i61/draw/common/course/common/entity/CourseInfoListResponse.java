/*
 * Response wrapper whose data is a list of user course info entries. isSuccess is overridden to
 * return the success field declared in this class, which setSuccess writes.
 */
package com.i61.draw.common.course.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

public class CourseInfoListResponse extends BaseResponse {
    List<CourseInfoResponse.UserCourseInfo> data;


    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    boolean success;

    public List<CourseInfoResponse.UserCourseInfo> getData() {
        return data;
    }

    public void setData(List<CourseInfoResponse.UserCourseInfo> data) {
        this.data = data;
    }

}
