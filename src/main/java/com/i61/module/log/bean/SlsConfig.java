/*
 * Holds the six settings for an Aliyun log service client (client tag, app code, endpoint,
 * project, logstore and a debug flag), set by the constructor and changed through setters. Only
 * the endpoint getter alters its value on the way out; every other getter returns the stored value
 * as is.
 */
package com.i61.module.log.bean;

import androidx.annotation.Keep;

/**
 *@description 阿里云日志系统客户端配置信息
 */
@Keep
public class SlsConfig {

    private String client_tag;
    private String aliyun_appcode;
    private String aliyun_endpoint;
    private String aliyun_project;
    private String aliyun_logstore;
    private boolean isDebug;


    /**
     * clientCode is stored as client_tag; all values are kept as given, with no null or format
     * checks.
     */
    public SlsConfig(String clientCode, String aliyunAppCode, String aliyunEndpoint, String aliyunProject, String aliyunLogStore, boolean debug) {
        super();
        this.client_tag=clientCode;
        this.aliyun_appcode=aliyunAppCode;
        this.aliyun_endpoint=aliyunEndpoint;
        this.aliyun_project=aliyunProject;
        this.aliyun_logstore=aliyunLogStore;
        this.isDebug=debug;
    }


    public String getAliyun_appcode() {
        return aliyun_appcode;
    }

    public String getAliyun_endpoint() {
        if (aliyun_endpoint != null && !aliyun_endpoint.startsWith("https://")) {
            return "https://" + aliyun_endpoint;
        }
        return aliyun_endpoint;
    }

    public String getAliyun_logstore() {
        return aliyun_logstore;
    }

    public String getAliyun_project() {
        return aliyun_project;
    }

    public String getClient_tag() {
        return client_tag;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setAliyun_appcode(String aliyun_appcode) {
        this.aliyun_appcode = aliyun_appcode;
    }

    public void setAliyun_endpoint(String aliyun_endpoint) {
        this.aliyun_endpoint = aliyun_endpoint;
    }

    public void setAliyun_logstore(String aliyun_logstore) {
        this.aliyun_logstore = aliyun_logstore;
    }

    public void setAliyun_project(String aliyun_project) {
        this.aliyun_project = aliyun_project;
    }

    public void setClient_tag(String client_tag) {
        this.client_tag = client_tag;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }
}
