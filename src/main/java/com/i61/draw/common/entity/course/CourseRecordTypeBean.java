/*
 * Response whose payload is a list of DataBean items, each carrying only a course type's name; the
 * list is null when absent.
 */
package com.i61.draw.common.entity.course;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

/**
 * The course types the recorded lessons are grouped by (one tab each).
 */
public class CourseRecordTypeBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String courseTypeName;

        public String getCourseTypeName() {
            return courseTypeName;
        }
    }
}
