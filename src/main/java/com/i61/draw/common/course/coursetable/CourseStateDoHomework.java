/*
 * State with code DoHomework (2), reporting a fixed display name through getStateName and its code
 * through getState.
 */
package com.i61.draw.common.course.coursetable;

import androidx.annotation.Keep;

/**
 * 提交作品
 */
@Keep
public class CourseStateDoHomework extends BaseCourseState {

    String stateName = "\u63d0\u4ea4\u4f5c\u54c1";

    @Override
    public String getStateName() {
        return this.stateName;
    }

    @Override
    public int getState() {
        return CourseState.DoHomework;
    }
}
