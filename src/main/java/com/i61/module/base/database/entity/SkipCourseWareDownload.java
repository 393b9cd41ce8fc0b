/*
 * Holds a uid and roomUserScheduleId pair as ints. SkipCourseWareDownloadDao stores each pair as a
 * row of the keyless SKIP_COURSE_WARE_DOWNLOAD table and rebuilds it through the two-argument
 * constructor.
 */
package com.i61.module.base.database.entity;

public class SkipCourseWareDownload {

    private int uid;
    private int roomUserScheduleId;

    public int getRoomUserScheduleId() {
        return this.roomUserScheduleId;
    }

    public int getUid() {
        return this.uid;
    }

    public void setRoomUserScheduleId(int roomUserScheduleId) {
        this.roomUserScheduleId = roomUserScheduleId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public SkipCourseWareDownload(int uid, int roomUserScheduleId) {
        this.uid = uid;
        this.roomUserScheduleId = roomUserScheduleId;
    }

    public SkipCourseWareDownload() {
    }

}
