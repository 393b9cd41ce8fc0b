/*
 * Models a banner response: the inherited status code and message plus a list of DataBean banner
 * entries. Each entry names a resource URL to display, a target URL to open and a jump mode, and
 * carries a string-to-string extension map. The entries implement
 * ResourceManagerAbsV1.Resourceable, and toString at both levels prints JSON-like text.
 */
package com.i61.draw.common.entity.course;

import com.i61.draw.common.manager.ResourceManagerAbsV1;
import com.i61.module.base.network.entity.BaseResponse;

import java.util.HashMap;
import java.util.List;

public class CourseBannerResponse extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Prints the inherited code and msg beside the list. msg is wrapped in single quotes, so the
     * text resembles JSON but does not parse as JSON, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "{" +
                "\"data\":" + data+
                ", \"code\":" + code +
                ", \"msg\":'" + msg + '\'' +
                '}';
    }


    public static class DataBean implements ResourceManagerAbsV1.Resourceable {

        private String appId;
        private String appResourceId;
        private int jumpMode;
        private String name;
        private String resourceUrl;//lujing
        private String targetUrl;//跳转地址
        /**
         * Has a getter but no setter, so it is only filled by whatever writes the fields directly.
         * It is also left out of the entry's toString.
         */
        private HashMap<String, String> extension;


        public String getAppId() {
            return appId;
        }

        public String getAppResourceId() {
            return appResourceId;
        }

        public HashMap<String, String> getExtension() {
            return extension;
        }

        public int getJumpMode() {
            return jumpMode;
        }

        public String getName() {
            return name;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppResourceId(String appResourceId) {
            this.appResourceId = appResourceId;
        }

        public void setJumpMode(int jumpMode) {
            this.jumpMode = jumpMode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        @Override
        public String toString() {
            return "{" +
                    "\"name\":'" + name + '\'' +
                    ", \"resourceUrl\":'" + resourceUrl + '\'' +
                    ", \"targetUrl\":'" + targetUrl + '\'' +
                    ", \"appResourceId\":'" + appResourceId + '\'' +
                    ", \"jumpMode\":" + jumpMode +
                    ", \"appId\":'" + appId + '\'' +
                    '}';
        }


    }
}
