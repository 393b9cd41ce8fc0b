/*
 * Subclasses pass their event name up; it is fixed at construction and read-only.
 */
package com.i61.draw.common.course.common.entity.monitor

/**
 * Base of the monitor events; event is the name the log is filed under.
 */
open class BaseCourseProperty(eventName: String) {
    val event: String = eventName
}
