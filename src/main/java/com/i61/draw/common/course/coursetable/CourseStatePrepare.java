/*
 * Prepare state, code 4, whose name and code are fixed values returned by the two CourseState
 * methods.
 */
package com.i61.draw.common.course.coursetable;

import androidx.annotation.Keep;

@Keep
public class CourseStatePrepare extends BaseCourseState {

    String stateName = "\u53bb\u9884\u4e60";

    @Override
    public String getStateName() {
        return this.stateName;
    }

    @Override
    public int getState() {
        return CourseState.Prepare;
    }
}
