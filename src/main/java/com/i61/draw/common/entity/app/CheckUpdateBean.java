/*
 * Models an update-check response: BaseResponse fields plus a nested DataBean that describes the
 * published version. DataBean holds the download link, the version string, the publish details and
 * flags for whether the client is current and whether the update is forced or should be announced.
 * Every member is a plain getter or setter, so no value is checked or converted here.
 */
package com.i61.draw.common.entity.app;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Only data is added to what BaseResponse carries, and it stays null until setData is called.
 */
public class CheckUpdateBean extends BaseResponse {

    /**
     * data : {"clientType":"","currentLastest":false,"downloadUrl":"","id":0,"needForceUpdate":false,"needNotifyUser":false,"platform":"","publishDescribe":"","publishPlatform":0,"publishTime":"","version":""}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The field names mirror the keys in the sample JSON above. If the response is mapped by field
     * name, renaming a field would stop it from matching its key.
     */
    public static class DataBean {
        /**
         * clientType :
         * currentLastest : false
         * downloadUrl :
         * id : 0
         * needForceUpdate : false
         * needNotifyUser : false
         * platform :
         * publishDescribe :
         * publishPlatform : 0
         * publishTime :
         * version :
         */

        private String clientType;
        /**
         * The spelling currentLastest is matched by isCurrentLastest and setCurrentLastest, so
         * these names must change together.
         */
        private boolean currentLastest;
        private String downloadUrl;
        /**
         * Being primitive, id and publishPlatform read 0 and the booleans read false when never
         * set; "absent" cannot be told apart from a real 0 or false.
         */
        private int id;
        private boolean needForceUpdate;
        private boolean needNotifyUser;
        private String platform;
        private String publishDescribe;
        /**
         * publishPlatform is numeric, while platform next to it is a String; the two are separate
         * values.
         */
        private int publishPlatform;
        /**
         * Kept as the raw string; nothing here parses it into a time.
         */
        private String publishTime;
        private String version;

        public String getClientType() {
            return clientType;
        }

        public boolean isCurrentLastest() {
            return currentLastest;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getId() {
            return id;
        }

        public boolean isNeedForceUpdate() {
            return needForceUpdate;
        }

        public boolean isNeedNotifyUser() {
            return needNotifyUser;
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
