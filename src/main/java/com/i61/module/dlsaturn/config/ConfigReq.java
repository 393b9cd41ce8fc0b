/*
 * Request body for the config fetch, turned into JSON by DLSaturnNetworkManager.createBody:
 * appCode at the top level plus an ExtInfo object carrying app version, device id, platform and
 * optional module and bundle names. ConfigManager builds it field by field for each fetch.
 */
package com.i61.module.dlsaturn.config;

import androidx.annotation.Keep;

@Keep
public class ConfigReq {
    private String appCode;
    private ExtInfo extInfo;
    public String getAppCode() {
        return appCode;
    }
    public ExtInfo getExtInfo() {
        return extInfo;
    }
    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
    public void setExtInfo(ExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Package-private, so only code in the config package can build it. It is serialized as the
     * nested extInfo object.
     */
    @Keep
    static class ExtInfo {
        private String appVersion;
        private String bundleName;
        private String deviceId;
        private String module;
        private String platform;
        /**
         * Not set by ConfigManager, so it stays null in the requests shown.
         */
        private String traceId;

        public String getAppVersion() {
            return appVersion;
        }

        public String getBundleName() {
            return bundleName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getModule() {
            return module;
        }

        public String getPlatform() {
            return platform;
        }

        public String getTraceId() {
            return traceId;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setBundleName(String bundleName) {
            this.bundleName = bundleName;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }
    }
}
