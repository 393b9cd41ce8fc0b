/*
 * Models an uploaded stats report as a tree of holders. The top level carries an id, a type, a
 * timestamp and a DataBean. DataBean groups audio, network, video and room-status objects with a
 * device-info map, a log time and a user id. The javadoc blocks show sample JSON whose keys these
 * fields follow, except timestamp and url, which the samples omit. No class holds logic or
 * defaults beyond Java's, so unset objects are null and numbers are zero.
 */
package com.i61.draw.common.socket.entity.biz;

import java.util.HashMap;
import java.util.List;

public class UploadStatsResponse {
    /**
     * data : {"audioStatus":{"downSpeed":"1.10","upSpeed":"0.00"},"deviceInfo":{},"logTime":1536297253279,"netStatus":{"netQuality":"2","netType":"wifi"},"roomStatusInfo":{"allMode":true,"mute":[102],"notMute":[101],"powerPointStatus":{"controlData":{"playing":true},"id":"1.56405895E8"},"shareUid":[101],"users":[101,"102"]},"userId":101,"videoStatus":{"cgSize":0,"downSpeed":"0.23","sentFrameRate":11,"upSpeed":"0.00"}}
     * id : 101
     * type : 1
     */

    private DataBean data;
    /**
     * Kept as a String while DataBean.userId is a long, so comparing the two needs a conversion,
     * for example "101" against 101L.
     */
    private String id;
    /**
     * Defaults to 0 when the report carries no timestamp.
     */
    private long timestamp;
    private int type;

    public DataBean getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Groups one report's readings. No field is initialised, so any nested object is null when the
     * report leaves it out.
     */
    public static class DataBean {
        /**
         * audioStatus : {"downSpeed":"1.10","upSpeed":"0.00"}
         * deviceInfo : {}
         * logTime : 1536297253279
         * netStatus : {"netQuality":"2","netType":"wifi"}
         * roomStatusInfo : {"allMode":true,"mute":[102],"notMute":[101],"powerPointStatus":{"controlData":{"playing":true},"id":"1.56405895E8"},"shareUid":[101],"users":[101,"102"]}
         * userId : 101
         * videoStatus : {"cgSize":0,"downSpeed":"0.23","sentFrameRate":11,"upSpeed":"0.00"}
         */

        private AudioStatus audioStatus;
        /**
         * A raw HashMap with no type parameters, so keys and values come back as Object and need
         * casts.
         */
        private HashMap deviceInfo;
        /**
         * The sample logTime has 13 digits, beyond int's maximum of 2,147,483,647, so this field
         * has to be a long.
         */
        private long logTime;
        private NetStatus netStatus;
        private RoomStatusInfo roomStatusInfo;
        private long userId;
        private VideoStatus videoStatus;

        public AudioStatus getAudioStatus() {
            return audioStatus;
        }

        public HashMap getDeviceInfo() {
            return deviceInfo;
        }

        public long getLogTime() {
            return logTime;
        }

        public NetStatus getNetStatus() {
            return netStatus;
        }

        public RoomStatusInfo getRoomStatusInfo() {
            return roomStatusInfo;
        }

        public long getUserId() {
            return userId;
        }

        public VideoStatus getVideoStatus() {
            return videoStatus;
        }

        public void setAudioStatus(AudioStatus audioStatus) {
            this.audioStatus = audioStatus;
        }

        public void setDeviceInfo(HashMap deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public void setLogTime(long logTime) {
            this.logTime = logTime;
        }

        public void setNetStatus(NetStatus netStatus) {
            this.netStatus = netStatus;
        }

        public void setRoomStatusInfo(RoomStatusInfo roomStatusInfo) {
            this.roomStatusInfo = roomStatusInfo;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setVideoStatus(VideoStatus videoStatus) {
            this.videoStatus = videoStatus;
        }
    }

    /**
     * Speeds are strings such as "1.10", so compare them only after parsing:
     * Double.parseDouble("1.10") gives 1.1. Comparing the strings themselves would put "10.00"
     * before "9.00".
     */
    public static class AudioStatus {
        /**
         * downSpeed : 1.10
         * upSpeed : 0.00
         */

        private String downSpeed;
        private String upSpeed;

        public String getDownSpeed() {
            return downSpeed;
        }

        public String getUpSpeed() {
            return upSpeed;
        }

        public void setDownSpeed(String downSpeed) {
            this.downSpeed = downSpeed;
        }

        public void setUpSpeed(String upSpeed) {
            this.upSpeed = upSpeed;
        }
    }

    /**
     * Also strings: netQuality such as "2" needs Integer.parseInt before a numeric check, and
     * either field is null if the report omits it.
     */
    public static class NetStatus {
        /**
         * netQuality : 2
         * netType : wifi
         */

        private String netQuality;
        private String netType;

        public String getNetQuality() {
            return netQuality;
        }

        public String getNetType() {
            return netType;
        }

        public void setNetQuality(String netQuality) {
            this.netQuality = netQuality;
        }

        public void setNetType(String netType) {
            this.netType = netType;
        }
    }

    /**
     * Uid lists for muted, unmuted, screen-sharing and present users. Each list is null until set
     * and is stored and returned by reference, so edits made through a getter change this object.
     */
    public static class RoomStatusInfo {
        /**
         * allMode : true
         * mute : [102]
         * notMute : [101]
         * powerPointStatus : {"controlData":{"playing":true},"id":"1.56405895E8"}
         * shareUid : [101]
         * users : [101,"102"]
         */

        private boolean allMode;
        private PowerPointStatus powerPointStatus;
        private List<Integer> mute;
        private List<Integer> notMute;
        private List<Integer> shareUid;
        private List<Integer> users;

        public List<Integer> getMute() {
            return mute;
        }

        public List<Integer> getNotMute() {
            return notMute;
        }

        public PowerPointStatus getPowerPointStatus() {
            return powerPointStatus;
        }

        public List<Integer> getShareUid() {
            return shareUid;
        }

        public List<Integer> getUsers() {
            return users;
        }

        public boolean isAllMode() {
            return allMode;
        }

        public void setAllMode(boolean allMode) {
            this.allMode = allMode;
        }

        public void setMute(List<Integer> mute) {
            this.mute = mute;
        }

        public void setNotMute(List<Integer> notMute) {
            this.notMute = notMute;
        }

        public void setPowerPointStatus(PowerPointStatus powerPointStatus) {
            this.powerPointStatus = powerPointStatus;
        }

        public void setShareUid(List<Integer> shareUid) {
            this.shareUid = shareUid;
        }

        public void setUsers(List<Integer> users) {
            this.users = users;
        }
    }

    /**
     * controlData is a raw HashMap, so a value such as the playing flag comes back as Object and
     * must be cast, for example (Boolean) map.get("playing").
     */
    public static class PowerPointStatus {
        /**
         * controlData : {"playing":true}
         * id : 1.56405895E8
         */

        private HashMap controlData;
        private long id;
        private String url;

        public HashMap getControlData() {
            return controlData;
        }

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public void setControlData(HashMap controlData) {
            this.controlData = controlData;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Mixes ints (cgSize, sentFrameRate) with string speeds, so only the speeds need parsing
     * before arithmetic.
     */
    public static class VideoStatus {
        /**
         * cgSize : 0
         * downSpeed : 0.23
         * sentFrameRate : 11
         * upSpeed : 0.00
         */

        private int cgSize;
        private String downSpeed;
        private int sentFrameRate;
        private String upSpeed;

        public int getCgSize() {
            return cgSize;
        }

        public String getDownSpeed() {
            return downSpeed;
        }

        public int getSentFrameRate() {
            return sentFrameRate;
        }

        public String getUpSpeed() {
            return upSpeed;
        }

        public void setCgSize(int cgSize) {
            this.cgSize = cgSize;
        }

        public void setDownSpeed(String downSpeed) {
            this.downSpeed = downSpeed;
        }

        public void setSentFrameRate(int sentFrameRate) {
            this.sentFrameRate = sentFrameRate;
        }

        public void setUpSpeed(String upSpeed) {
            this.upSpeed = upSpeed;
        }
    }
}
