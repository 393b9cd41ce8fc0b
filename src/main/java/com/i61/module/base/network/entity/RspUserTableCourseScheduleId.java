/*
 * Carries one id inside a nested data object that is read through getData(); neither class has
 * setters.
 */
package com.i61.module.base.network.entity;

/**
 * Answer of getUserTableCourseScheduleId: the user's course-table schedule id of a room schedule.
 */
public class RspUserTableCourseScheduleId extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive long, so a reply without this field reads as 0 rather than null.
         */
        private long userTableCourseScheduleId;

        public long getUserTableCourseScheduleId() {
            return userTableCourseScheduleId;
        }
    }
}
