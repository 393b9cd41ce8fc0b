package com.i61.module.log.impl.network.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class OssStsAuthRsp {
    private String securityToken;
    private String accessKeySecret;
    private String accessKeyId;
    private String endpoint;
    /**
     * Kept as the raw string from the server; nothing here compares it with the clock, so callers
     * must decide when the credentials need fetching again.
     */
    private String expiration;
    private String requestId;
    /**
     * Null when the server omits the list; a caller must check for null before iterating.
     */
    private List<ResourceRespDtos> resourceRespDtos;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getEndpoint() {
        if (endpoint != null && !endpoint.startsWith("https://")) {
            return "https://" + endpoint;
        }
        return endpoint;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<ResourceRespDtos> getResourceRespDtos() {
        return resourceRespDtos;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResourceRespDtos(List<ResourceRespDtos> resourceRespDtos) {
        this.resourceRespDtos = resourceRespDtos;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    /**
     * This is a non-static inner class, so creating one in code needs an enclosing instance, as in
     * outer.new ResourceRespDtos().
     */
    public class ResourceRespDtos{
        private String bucket;
        private String cdnServer;
        private String domain;
        private String endpoint;
        /**
         * A string, not a boolean; which values mark the default entry is decided outside this
         * class.
         */
        private String isDefault;
        private String path;
        private String server;

        public String getBucket() {
            return bucket;
        }

        public String getCdnServer() {
            return cdnServer;
        }

        public String getDomain() {
            return domain;
        }

        public String getEndpoint() {
            if (endpoint != null && !endpoint.startsWith("https://")) {
                return "https://" + endpoint;
            }
            return endpoint;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public String getPath() {
            return path;
        }

        public String getServer() {
            return server;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public void setCdnServer(String cdnServer) {
            this.cdnServer = cdnServer;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setServer(String server) {
            this.server = server;
        }
    }
}
