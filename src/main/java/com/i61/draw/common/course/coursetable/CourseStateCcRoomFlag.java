/*
 * State with code CcRoomFlag (7) whose getStateName returns one fixed display string and whose
 * getState returns that code.
 */
package com.i61.draw.common.course.coursetable;

import androidx.annotation.Keep;

/**
 * 连线顾问
 */
@Keep
public class CourseStateCcRoomFlag extends BaseCourseState {

    String stateName = "\u8fde\u7ebf\u987e\u95ee";

    @Override
    public String getStateName() {
        return this.stateName;
    }

    @Override
    public int getState() {
        return CourseState.CcRoomFlag;
    }
}
