/*
 * Plain data object with a full constructor, a no-argument constructor, and a getter and setter
 * for each of its seven fields. Nothing validates or converts the values.
 */
package com.i61.module.base.database.entity;

/**
 * 点呼异常记录 本地缓存的对象
 */
public class Warn {

    /**
     * The fields have package access, so other classes in this package can read or change them
     * without the accessors.
     */
    int warnCode;
    long userId;
    String deviceId;
    int roomUserScheduleId;
    String description;
    long timestamp;
    String userName;

    /**
     * Arguments are stored as given, in declaration order. A caller can swap the two int
     * parameters or the two long parameters without a compile error.
     */
    public Warn(int warnCode, long userId, String deviceId, int roomUserScheduleId, String description, long timestamp, String userName) {
        this.warnCode = warnCode;
        this.userId = userId;
        this.deviceId = deviceId;
        this.roomUserScheduleId = roomUserScheduleId;
        this.description = description;
        this.timestamp = timestamp;
        this.userName = userName;
    }

    public Warn() {

    }

    public String getDescription() {
        return description;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getRoomUserScheduleId() {
        return roomUserScheduleId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getWarnCode() {
        return warnCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRoomUserScheduleId(int roomUserScheduleId) {
        this.roomUserScheduleId = roomUserScheduleId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWarnCode(int warnCode) {
        this.warnCode = warnCode;
    }
}
