/*
 * Holds a pair of int ids, uid and roomUserScheduleId, as a greenDAO entity. The two-argument
 * constructor takes the values in field order, and the no-argument one leaves both at 0.
 */
package com.i61.module.base.database.entity;

import org.greenrobot.greendao.annotation.Entity;

/**
 * A course the user has prepared for (user id and room schedule id); no key.
 */
@Entity
public class PrepareCourse {

    int uid;
    int roomUserScheduleId;

    public PrepareCourse(int uid, int roomUserScheduleId) {
        this.uid = uid;
        this.roomUserScheduleId = roomUserScheduleId;
    }

    public PrepareCourse() {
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
