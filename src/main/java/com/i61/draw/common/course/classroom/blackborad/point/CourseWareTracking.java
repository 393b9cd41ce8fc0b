/*
 * Plain data holder for an error code, message and time, with biz fixed to "app".
 */
package com.i61.draw.common.course.classroom.blackborad.point;

import androidx.annotation.Keep;

@Keep
public class CourseWareTracking {
    public int errorCode;
    public String errorMsg;
    public long time;
    private String biz="app";

}
