/*
 * Holds a single long roomScheduleId, which ReviewFinishedDao stores as the only NOT NULL column
 * of the REVIEW_FINISHED table.
 */
package com.i61.module.base.database.entity;

/*
 * 直播回放已阅读过的room_schedule_id
 */
public class ReviewFinished {
    private long roomScheduleId;

    public ReviewFinished(long roomScheduleId) {
        this.roomScheduleId = roomScheduleId;
    }

    public ReviewFinished(){

    }

    public long getRoomScheduleId() {
        return roomScheduleId;
    }

    public void setRoomScheduleId(long roomScheduleId) {
        this.roomScheduleId = roomScheduleId;
    }
}
