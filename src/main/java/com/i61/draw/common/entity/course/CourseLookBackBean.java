/*
 * Response listing replay entries as DataBean items. Every field, even the time, duration and day
 * count, is kept as text, so a caller parses numbers itself and has to handle null or non-numeric
 * values.
 */
package com.i61.draw.common.entity.course;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

/**
 * A page of the classes the student can watch again.
 */
public class CourseLookBackBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String courseName;
        private String courseImageUrl;
        /** Class start time in ms, as text. */
        private String beginClassTime;
        /**
         * Kept as text like the other numbers here, so a caller parses it before doing arithmetic.
         */
        private String courseDuration;
        private String courseType;
        /** Days the replay stays open. */
        private String day;
        private String videoUrl;

        public String getCourseName() {
            return courseName;
        }

        public String getCourseImageUrl() {
            return courseImageUrl;
        }

        public String getBeginClassTime() {
            return beginClassTime;
        }

        public String getCourseDuration() {
            return courseDuration;
        }

        public String getCourseType() {
            return courseType;
        }

        /**
         * Gives the day count as text, e.g. "7"; null or non-digit text makes Integer.parseInt
         * throw.
         */
        public String getDay() {
            return day;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
