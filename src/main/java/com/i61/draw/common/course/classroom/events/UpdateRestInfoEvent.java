/*
 * Carries one public resource content string, either given to the constructor or left null by the
 * no-argument constructor and set later.
 */
package com.i61.draw.common.course.classroom.events;

public class UpdateRestInfoEvent {
    public String resourceContent;

    public UpdateRestInfoEvent() {
    }

    public UpdateRestInfoEvent(String resourceContent) {
        this.resourceContent = resourceContent;
    }
}
