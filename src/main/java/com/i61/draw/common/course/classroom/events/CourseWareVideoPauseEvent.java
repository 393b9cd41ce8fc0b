/*
 * Empty marker event with no fields, so its class alone carries the meaning.
 */
package com.i61.draw.common.course.classroom.events;

public class CourseWareVideoPauseEvent {
    public CourseWareVideoPauseEvent() {
    }
}
