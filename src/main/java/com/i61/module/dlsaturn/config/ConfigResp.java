/*
 * Config payload parsed from the bundled raw file, the shared-preferences cache and the data part
 * of the network reply, and written back to the cache as JSON. It holds allowed domains, blocked
 * APIs and a batch upload count.
 */
package com.i61.module.dlsaturn.config;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ConfigResp {
    /**
     * Either list may be null when the JSON lacks the key, including in the empty ConfigResp that
     * ConfigManager caches for a null reply.
     */
    private WhiteList whiteList;
    private BlackList blackList;

    /**
     * Stays 0 when the JSON omits it, since the field is a primitive.
     */
    private int batchUploadCount;

    public int getBatchUploadCount() {
        return batchUploadCount;
    }

    public BlackList getBlackList() {
        return blackList;
    }

    public WhiteList getWhiteList() {
        return whiteList;
    }

    public void setBatchUploadCount(int batchUploadCount) {
        this.batchUploadCount = batchUploadCount;
    }

    public void setBlackList(BlackList blackList) {
        this.blackList = blackList;
    }

    public void setWhiteList(WhiteList whiteList) {
        this.whiteList = whiteList;
    }

    /**
     * Used by the success log in ConfigManager, so both lists are printed in full.
     */
    @Override
    public String toString() {
        return "ConfigResp{" +
                "whiteList=" + whiteList +
                ", blackList=" + blackList +
                ", batchUploadCount=" + batchUploadCount +
                '}';
    }

    @Keep
    public static class WhiteList {
        private List<String> domain;

        public List<String> getDomain() {
            return domain;
        }

        public void setDomain(List<String> domain) {
            this.domain = domain;
        }

        @Override
        public String toString() {
            return "WhiteList{" +
                    "domain=" + domain +
                    '}';
        }
    }

    @Keep
    public static class BlackList {
        private List<String> api;

        public List<String> getApi() {
            return api;
        }

        public void setApi(List<String> api) {
            this.api = api;
        }

        @Override
        public String toString() {
            return "BlackList{" +
                    "api=" + api +
                    '}';
        }
    }

}
