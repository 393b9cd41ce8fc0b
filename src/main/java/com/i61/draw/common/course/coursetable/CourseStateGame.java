/*
 * Game state, code 3: getState returns the constant and getStateName a fixed display string set in
 * this class.
 */
package com.i61.draw.common.course.coursetable;

import androidx.annotation.Keep;

/**
 * 艺术之旅
 */
@Keep
public class CourseStateGame extends BaseCourseState {

    String stateName = "\u827a\u672f\u4e4b\u65c5";

    @Override
    public String getStateName() {
        return this.stateName;
    }

    @Override
    public int getState() {
        return CourseState.Game;
    }
}
