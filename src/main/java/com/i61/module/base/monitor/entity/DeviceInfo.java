/*
 * Data holder for one device report: the user and schedule it belongs to, a device identifier and
 * type, a report timestamp, and a list of key-value pairs held in the nested Info class. Values
 * move in and out through plain getters and setters, and nothing is validated.
 */
package com.i61.module.base.monitor.entity;

import java.util.ArrayList;

public class DeviceInfo {
    Long userId;// 用户ID
    Long roomUserScheduleId;
    String deviceId;// 唯一标识
    /**
     * Defaults to 2 when setDeviceType is never called.
     */
    Integer deviceType = 2;// 设备类型
    /**
     * Stays null until setClientDataList is called, and the getter hands back the same list object
     * that was set.
     */
    ArrayList<Info> clientDataList;
    Long timestamp;// 上报时间戳

    public ArrayList<Info> getClientDataList() {
        return clientDataList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * The primitive-returning getters here unbox their Long field, so the matching setter must run
     * first or the call throws NullPointerException.
     */
    public long getRoomUserScheduleId() {
        return roomUserScheduleId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUserId() {
        return userId;
    }

    public void setClientDataList(ArrayList<Info> clientDataList) {
        this.clientDataList = clientDataList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setRoomUserScheduleId(long roomUserScheduleId) {
        this.roomUserScheduleId = roomUserScheduleId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public static class Info{
        String dataKey;// 属性Key
        String dataValue;// 属性值

        public Info(String dataKey, String dataValue) {
            this.dataKey = dataKey;
            this.dataValue = dataValue;
        }

        public String getDataKey() {
            return dataKey;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataKey(String dataKey) {
            this.dataKey = dataKey;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }
    }
}
