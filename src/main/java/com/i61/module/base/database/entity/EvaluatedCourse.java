package com.i61.module.base.database.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;

/**
 * 评价过的课程
 */
@Entity
public class EvaluatedCourse {
    private int uid;// 用户id
    private int roomUserScheduleId;// 课程id

    @Generated(hash = 411342133)
    public EvaluatedCourse(int uid, int roomUserScheduleId) {
        this.uid = uid;
        this.roomUserScheduleId = roomUserScheduleId;
    }

    @Generated(hash = 916016410)
    public EvaluatedCourse() {
    }

    public int getRoomUserScheduleId() {
        return roomUserScheduleId;
    }

    public int getUid() {
        return uid;
    }

    public void setRoomUserScheduleId(int roomUserScheduleId) {
        this.roomUserScheduleId = roomUserScheduleId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
