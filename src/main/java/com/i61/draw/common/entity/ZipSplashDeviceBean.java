/*
 * Holds top-level update values: a privacyRemindVersion string, an int updateCode, an updateMsg
 * string and a nested DataBean of release fields. It does not extend BaseResponse, so these code
 * and message fields belong to it alone and are separate from the code and msg that sibling
 * responses inherit. DataBean keeps eleven values, including a download URL, a version string, a
 * publish time and three flags, each with a plain getter and setter.
 */
package com.i61.draw.common.entity;

public class ZipSplashDeviceBean {



    private String privacyRemindVersion;
    /**
     * Stored as given; this class does not compare it against any set of known codes.
     */
    private int updateCode;
    private String updateMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getPrivacyRemindVersion() {
        return privacyRemindVersion;
    }

    public int getUpdateCode() {
        return updateCode;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPrivacyRemindVersion(String privacyRemindVersion) {
        this.privacyRemindVersion = privacyRemindVersion;
    }

    public void setUpdateCode(int updateCode) {
        this.updateCode = updateCode;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    /**
     * Prints the four top-level fields in the order shown; data is printed through DataBean, which
     * does not override toString, so it appears in Object's class-name@hash form, or as null when
     * unset.
     */
    @Override
    public String toString() {
        return "{" +
                ", \"privacyRemindVersion\":'" + privacyRemindVersion + '\'' +
                ", \"updateCode\":" + updateCode +
                ", \"updateMsg\":'" + updateMsg + '\'' +
                ", \"data\":" + data +
                '}';
    }

    public static class DataBean {

        private String clientType;
        /**
         * All three booleans default to false, so a DataBean with nothing set returns false from
         * isCurrentLastest, isNeedForceUpdate and isNeedNotifyUser.
         */
        private boolean currentLastest;
        private String downloadUrl;
        /**
         * Defaults to 0 when not set.
         */
        private int id;
        private boolean needForceUpdate;
        private boolean needNotifyUser;
        /**
         * platform is a string and publishPlatform is an int; they are stored separately, and
         * nothing here links them.
         */
        private String platform;
        private String publishDescribe;
        private int publishPlatform;
        /**
         * Kept as a raw string; nothing here parses it as a date, so any format passes through.
         */
        private String publishTime;
        /**
         * Stored as a plain string; this class does no version comparison, so callers must do any
         * such comparison themselves.
         */
        private String version;

        public String getClientType() {
            return clientType;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getId() {
            return id;
        }

        public String getPlatform() {
            return platform;
        }

        public String getPublishDescribe() {
            return publishDescribe;
        }

        public int getPublishPlatform() {
            return publishPlatform;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getVersion() {
            return version;
        }

        public boolean isCurrentLastest() {
            return currentLastest;
        }

        public boolean isNeedForceUpdate() {
            return needForceUpdate;
        }

        public boolean isNeedNotifyUser() {
            return needNotifyUser;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public void setCurrentLastest(boolean currentLastest) {
            this.currentLastest = currentLastest;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNeedForceUpdate(boolean needForceUpdate) {
            this.needForceUpdate = needForceUpdate;
        }

        public void setNeedNotifyUser(boolean needNotifyUser) {
            this.needNotifyUser = needNotifyUser;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setPublishDescribe(String publishDescribe) {
            this.publishDescribe = publishDescribe;
        }

        public void setPublishPlatform(int publishPlatform) {
            this.publishPlatform = publishPlatform;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
