/*
 * Carries one courseware PPT message string, set once in the constructor and only readable
 * afterwards.
 */
package com.i61.draw.common.course.classroom.events;

public class CourseWarePptMessageEvent {

    private String msg;
    public CourseWarePptMessageEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
