/*
 * Models a course list response: error and success flags plus a list of DataBean entries. Each
 * entry gives a course's id, name, type, description, image URL, video URL and duration text. The
 * classes hold plain getters and setters with no derived values.
 */
package com.i61.draw.common.entity.course;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

public class CourseRecordListBean extends BaseResponse {

    /**
     * error and success are separate flags that nothing here ties together, so neither should be
     * assumed to be the negation of the other.
     */
    private boolean error;
    private boolean success;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One course record. Every field is optional text or a number, and a missing value stays null
     * or zero because no defaults are assigned.
     */
    public static class DataBean {

        private String courseDesc;
        /**
         * courseId is an int while courseLongTime is a String. The duration therefore reaches
         * callers in whatever text form it was set with, and needs parsing before any arithmetic.
         */
        private int courseId;
        private String courseImgUrl;
        private String courseLongTime;
        private String courseName;
        private String courseType;
        private String courseVideoUrl;

        public String getCourseDesc() {
            return courseDesc;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseImgUrl() {
            return courseImgUrl;
        }

        public String getCourseLongTime() {
            return courseLongTime;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getCourseVideoUrl() {
            return courseVideoUrl;
        }

        public void setCourseDesc(String courseDesc) {
            this.courseDesc = courseDesc;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setCourseImgUrl(String courseImgUrl) {
            this.courseImgUrl = courseImgUrl;
        }

        public void setCourseLongTime(String courseLongTime) {
            this.courseLongTime = courseLongTime;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public void setCourseVideoUrl(String courseVideoUrl) {
            this.courseVideoUrl = courseVideoUrl;
        }
    }
}
