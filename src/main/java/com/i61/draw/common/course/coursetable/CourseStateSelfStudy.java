/*
 * SelfStudy state, code 6, returning its fixed display name and code through the CourseState
 * methods.
 */
package com.i61.draw.common.course.coursetable;

import androidx.annotation.Keep;

/**
 * 拓展画室
 */
@Keep
public class CourseStateSelfStudy extends BaseCourseState {

    String stateName = "\u62d3\u5c55\u753b\u5ba4";

    @Override
    public String getStateName() {
        return this.stateName;
    }

    @Override
    public int getState() {
        return CourseState.SelfStudy;
    }
}
