/*
 * Holds one log record for the LOG_BEAN table: fifteen text fields plus a long createTime.
 * LogBeanDao reads and writes it through the getters, the setters and the sixteen-argument
 * constructor. The constructor's parameter order is the column order the DAO's readEntity relies
 * on, so a field added or moved must be placed the same way in both. Every text field may be null,
 * and a null field is stored as SQL NULL.
 */
package com.i61.module.base.database.entity;

import org.greenrobot.greendao.annotation.Entity;

@Entity
public class LogBean {

    String app;
    String appVer;
    /**
     * Primitive, so it is never null. It is 0 after the no-argument constructor and maps to the
     * only NOT NULL column.
     */
    long createTime;
    String deviceId;
    String userId;
    String level;
    String msg;
    String point;
    String roomId;
    String type;
    String os;
    String ns;
    String deviceType;
    String source;
    String sessionId;
    /**
     * The "0" default applies only to objects made with the no-argument constructor. The full
     * constructor overwrites it with its argument, so a row read back with a NULL column gives
     * null here, not "0".
     */
    String restartState = "0";

    /**
     * Parameter order must match the cursor columns. For example, readEntity passes offset+2 as
     * createTime and offset+15 as restartState.
     */
    public LogBean(String app, String appVer, long createTime, String deviceId, String userId, String level, String msg, String point, String roomId, String type, String os, String ns, String deviceType, String source, String sessionId, String restartState) {
        this.app = app;
        this.appVer = appVer;
        this.createTime = createTime;
        this.deviceId = deviceId;
        this.userId = userId;
        this.level = level;
        this.msg = msg;
        this.point = point;
        this.roomId = roomId;
        this.type = type;
        this.os = os;
        this.ns = ns;
        this.deviceType = deviceType;
        this.source = source;
        this.sessionId = sessionId;
        this.restartState = restartState;
    }

    /**
     * Leaves every String null except restartState, and createTime at 0; callers fill the rest
     * with setters before saving.
     */
    public LogBean() {
    }

    public String getApp() {
        return this.app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getAppVer() {
        return this.appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLevel() {
        return this.level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPoint() {
        return this.point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOs() {
        return this.os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getNs() {
        return this.ns;
    }

    public void setNs(String ns) {
        this.ns = ns;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRestartState() {
        return this.restartState;
    }

    public void setRestartState(String restartState) {
        this.restartState = restartState;
    }

}
