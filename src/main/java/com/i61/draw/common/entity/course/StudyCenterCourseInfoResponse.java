/*
 * Response wrapper holding user course entries as a concrete ArrayList, returned by reference, so
 * changes to the returned list change this response.
 */
package com.i61.draw.common.entity.course;

import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.module.base.network.entity.BaseResponse;

import java.util.ArrayList;

public class StudyCenterCourseInfoResponse extends BaseResponse {
    ArrayList<CourseInfoResponse.UserCourseInfo> data;

    public ArrayList<CourseInfoResponse.UserCourseInfo> getData() {
        return data;
    }

    public void setData(ArrayList<CourseInfoResponse.UserCourseInfo> data) {
        this.data = data;
    }
}
