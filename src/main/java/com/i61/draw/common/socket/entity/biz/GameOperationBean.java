/*
 * Game command that adds the requesting device, course and user context to the base command
 * fields: device id, course id, uid, room id, user id, token and app version.
 */
package com.i61.draw.common.socket.entity.biz;

import androidx.annotation.NonNull;

public class GameOperationBean extends GameOperationBaseBean {

    //设备deviceId
    private String deviceId;

    //课程ID
    private long courseInfoId;

    private int uid;

    //用户信息
    private int roomId;
    private int userId;
    private String token;
    private String appVer;

    public String getAppVer() {
        return appVer;
    }

    /**
     * courseInfoId is a long here, while roomId and userId are ints.
     */
    public long getCourseInfoId() {
        return courseInfoId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    public int getUserId() {
        return userId;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setCourseInfoId(long courseInfoId) {
        this.courseInfoId = courseInfoId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists only this subclass's fields as semicolon-separated key:value pairs, such as
        // token:null;deviceId:null;courseInfoId:0 and so on for an empty bean. gameType, url,
        // gameCmd, gameData and page are left out.
        return "token:" + token + ";" + "deviceId:" + deviceId + ";" + "courseInfoId:" + courseInfoId + ";" +
                "uid:" + uid + ";" + "roomId:" + roomId + ";" + "userId:" + userId + ";" + "appVer:" + appVer;
    }
}
