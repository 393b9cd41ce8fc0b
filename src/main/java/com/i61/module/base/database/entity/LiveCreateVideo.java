/*
 * Holds one row of the LIVE_CREATE_VIDEO table as two int ids. LiveCreateVideoDao writes the row
 * through the getters and rebuilds it with the two-argument constructor, passing uid first.
 */
package com.i61.module.base.database.entity;

import org.greenrobot.greendao.annotation.Entity;

@Entity
public class LiveCreateVideo {

    int uid;
    int roomUserScheduleId;

    public LiveCreateVideo(int uid, int roomUserScheduleId) {
        this.uid = uid;
        this.roomUserScheduleId = roomUserScheduleId;
    }

    public LiveCreateVideo() {
    }

    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getRoomUserScheduleId() {
        return this.roomUserScheduleId;
    }

    public void setRoomUserScheduleId(int roomUserScheduleId) {
        this.roomUserScheduleId = roomUserScheduleId;
    }

}
