/*
 * Carries a course id, a lesson id, a course name and a detail URL from one screen to another;
 * implementing Serializable lets the whole object travel as one value inside an Android Intent or
 * Bundle.
 */
package com.i61.module.base.entity;

import java.io.Serializable;

/**
 * 课程界面跳转时需携带的数据
 */
public class CourseIntentData implements Serializable {
    // 课程id
    public long courseInfoId;
    // 课节id
    public long roomUserScheduleId;
    // 课程名称
    public String courseName;
    // 课程详情
    public String courseDetailUrl;

    /**
     * The fields are public and also have getters and setters; both forms reach the same storage.
     */
    public String getCourseDetailUrl() {
        return courseDetailUrl;
    }

    public long getCourseInfoId() {
        return courseInfoId;
    }

    public String getCourseName() {
        return courseName;
    }

    public long getRoomUserScheduleId() {
        return roomUserScheduleId;
    }

    public void setCourseDetailUrl(String courseDetailUrl) {
        this.courseDetailUrl = courseDetailUrl;
    }

    public void setCourseInfoId(long courseInfoId) {
        this.courseInfoId = courseInfoId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setRoomUserScheduleId(long roomUserScheduleId) {
        this.roomUserScheduleId = roomUserScheduleId;
    }

}
