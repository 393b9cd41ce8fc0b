/*
 * Carries one boolean show flag; the game fragment posts it on the EventBus when its page callback
 * reports type 3.
 */
package com.i61.draw.common.course.classroom.events;

public class ShowBarViewEvent {
    boolean isShow;

    public ShowBarViewEvent(boolean isShow) {
        this.isShow=isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
