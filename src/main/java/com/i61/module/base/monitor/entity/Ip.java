/*
 * Data holder for one IP record: the user, the kind of address, the domain and the resolved ip,
 * the device, a resource id, a schedule id and a timestamp. The three static ints hold the codes
 * used for ipType, and toString flattens every field into one line of text.
 */
package com.i61.module.base.monitor.entity;

import androidx.annotation.NonNull;

public class Ip {
    /**
     * Three ipType codes, 1, 2 and 3, held in static fields that are not final.
     */
    public static int DeviceIpType = 1;
    public static int SocketIpType = 2;
    public static int WareIpType = 3;

    Long userId;// 用户ID
    Integer ipType;// ip类型
    String domain;
    String ip;// 真实的ip
    String deviceId;
    Long resourceId;
    /**
     * This field is a primitive, so it starts at 0, while the boxed fields start as null.
     */
    int roomUserScheduleId;
    Long timestamp; // 时间戳

    public String getDeviceId() {
        return deviceId;
    }

    public String getDomain() {
        return domain;
    }

    public String getIp() {
        return ip;
    }

    public int getIpType() {
        return ipType;
    }

    public long getResourceId() {
        return resourceId;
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

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIpType(int ipType) {
        this.ipType = ipType;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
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

    @NonNull
    @Override
    public String toString() {
        // Builds key:value pairs joined by semicolons with no trailing separator, and unset boxed
        // fields print as null; for example, userId 7 and ipType 1 give
        // "userId:7;ipType:1;domain:null;...;roomUserScheduleId:0;timestamp:null".
        StringBuilder sb=new StringBuilder();
        sb.append("userId:").append(userId).append(";");
        sb.append("ipType:").append(ipType).append(";");
        sb.append("domain:").append(domain).append(";");
        sb.append("ip:").append(ip).append(";");
        sb.append("resourceId:").append(resourceId).append(";");
        sb.append("deviceId:").append(deviceId).append(";");
        sb.append("roomUserScheduleId:").append(roomUserScheduleId).append(";");
        sb.append("timestamp:").append(timestamp);
        return sb.toString();
    }
}
