/*
 * Carries one room user schedule id, which is 0 when never set.
 */
package com.i61.module.base.network.entity;

public class ReqUserTableCourseScheduleId {

    private long roomUserScheduleId;

    public long getRoomUserScheduleId() {
        return roomUserScheduleId;
    }

    public void setRoomUserScheduleId(long roomUserScheduleId) {
        this.roomUserScheduleId = roomUserScheduleId;
    }
}
