/*
 * Review state, code 5; both CourseState methods return constants held in this class.
 */
package com.i61.draw.common.course.coursetable;

import androidx.annotation.Keep;

/**
 * 课程回顾
 */
@Keep
public class CourseStateReview extends BaseCourseState {
    String stateName = "\u8bfe\u7a0b\u56de\u987e";

    @Override
    public String getStateName() {
        return this.stateName;
    }

    @Override
    public int getState() {
        return CourseState.Review;
    }
}
