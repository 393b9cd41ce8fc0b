/*
 * Event message with one code, REFRESH_COURSE_DATA; the constructor always passes 0 as the first
 * base argument.
 */
package com.i61.module.base.event.message;

public class CourseDataRefreshMessage<T> extends BaseMessage<T> {
    public static final String REFRESH_COURSE_DATA = "REFRESH_COURSE_DATA";

    public CourseDataRefreshMessage(String resultCode, T resultData) {
        super(0,resultCode, resultData);
    }
}
