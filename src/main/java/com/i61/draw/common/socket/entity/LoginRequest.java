/*
 * Login payload holding the room, account, user id, token, a device type that defaults to 2, and a
 * client version code.
 */
package com.i61.draw.common.socket.entity;

public class LoginRequest {

    private long roomId;

    private String account;

    private int uid;
    //用户token
    private String token;
    //操作系统代号(android 2)
    private int deviceType = 2;
    //最新的client版本号
    private int versionCode;

    /**
     * Leaves every field at its default: null strings, zero numbers and deviceType 2.
     */
    public LoginRequest() {

    }

    /**
     * This is the only way to set versionCode. The argument order is roomId, account, uid, token,
     * versionCode, and deviceType keeps its default.
     */
    public LoginRequest(long roomId, String account, int uid, String token, int versionCode) {
        this.roomId = roomId;
        this.uid = uid;
        this.account = account;
        this.token = token;
        this.versionCode = versionCode;
    }

    public String getAccount() {
        return account;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // deviceType and versionCode have no accessors, so apart from the constructor they appear
        // only here.
        return "LoginRequest{" +
                "roomId=" + roomId +
                ", account='" + account + '\'' +
                ", uid=" + uid +
                ", token='" + token + '\'' +
                ", deviceType=" + deviceType +
                ", versionCode=" + versionCode +
                '}';
    }
}
