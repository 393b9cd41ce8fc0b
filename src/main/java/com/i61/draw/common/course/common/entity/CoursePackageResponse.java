/*
 * Wraps a CoursePackageInfo as the data of a BaseResponse reply. data stays null until it is set.
 */
package com.i61.draw.common.course.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

public class CoursePackageResponse extends BaseResponse {
    private CoursePackageInfo data;

    public CoursePackageInfo getData() {
        return data;
    }

    public void setData(CoursePackageInfo data) {
        this.data = data;
    }
}
