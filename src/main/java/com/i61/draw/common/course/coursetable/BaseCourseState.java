/*
 * Empty abstract base that every state class here extends, adding nothing to CourseState.
 */
package com.i61.draw.common.course.coursetable;

public abstract class BaseCourseState implements CourseState {
}
