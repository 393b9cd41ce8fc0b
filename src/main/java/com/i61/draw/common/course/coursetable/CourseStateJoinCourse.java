/*
 * JoinCourse state, code 1, exposing a constant display name and the matching CourseState code.
 */
package com.i61.draw.common.course.coursetable;

import androidx.annotation.Keep;

/**
 * 去上课
 */
@Keep
public class CourseStateJoinCourse extends BaseCourseState {

    String stateName = "\u53bb\u4e0a\u8bfe";

    @Override
    public String getStateName() {
        return this.stateName;
    }

    @Override
    public int getState() {
        return CourseState.JoinCourse;
    }
}
