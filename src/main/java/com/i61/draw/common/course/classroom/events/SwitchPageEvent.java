/*
 * Holds one public, mutable page number, which stays zero until a caller assigns it.
 */
package com.i61.draw.common.course.classroom.events;

public class SwitchPageEvent {
    public int switchPage;
}
