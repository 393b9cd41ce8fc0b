/*
 * Stand-in for the Aliyun SLS Android producer's LogProducerConfig (not served): where logs go (endpoint URL,
 * project, logstore), the topic and tags sent with them, the STS credentials, and when a packet is sent (log count,
 * bytes, timeout). The persistent-cache settings are taken and kept, but this stand-in holds its queue in memory.
 */
package com.aliyun.sls.android.producer;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogProducerConfig {

    final String endpoint;
    final String project;
    final String logstore;
    String topic = "";
    final Map<String, String> tags = new LinkedHashMap<>();
    volatile String accessKeyId;
    volatile String accessKeySecret;
    volatile String securityToken;
    int packetLogBytes = 1024 * 1024;
    int packetLogCount = 1024;
    int packetTimeout = 3000;
    int maxBufferLimit = 64 * 1024 * 1024;
    boolean callbackFromSenderThread = true;
    int persistent;
    String persistentFilePath;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore) {
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    public void setPacketLogBytes(int bytes) {
        packetLogBytes = bytes;
    }

    public void setPacketLogCount(int count) {
        packetLogCount = count;
    }

    public void setPacketTimeout(int millis) {
        packetTimeout = millis;
    }

    public void setMaxBufferLimit(int bytes) {
        maxBufferLimit = bytes;
    }

    public void setSendThreadCount(int count) {
        // one sender thread per client in this stand-in
    }

    public void setPersistent(int persistent) {
        this.persistent = persistent;
    }

    public void setPersistentFilePath(String path) {
        persistentFilePath = path;
    }

    public void setPersistentForceFlush(int forceFlush) {
    }

    public void setPersistentMaxFileCount(int count) {
    }

    public void setPersistentMaxFileSize(int bytes) {
    }

    public void setPersistentMaxLogCount(int count) {
    }

    public void setCallbackFromSenderThread(boolean fromSenderThread) {
        callbackFromSenderThread = fromSenderThread;
    }

    public void setDropDelayLog(int drop) {
    }

    /**
     * Ignored: LogProducerClient here always queues an unauthorized packet again, whatever this is
     * set to.
     */
    public void setDropUnauthorizedLog(int drop) {
    }

    /**
     * The secret is kept, but this stub signs no request with it.
     */
    public void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }
}
