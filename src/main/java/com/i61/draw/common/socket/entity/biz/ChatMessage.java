/*
 * Plain holder for one chat message: text, sender uid and name, timestamp, a sensitive flag and a
 * message id.
 */
package com.i61.draw.common.socket.entity.biz;

public class ChatMessage {

    private String data;

    private int uid;

    /**
     * A long that is 0 when unset.
     */
    private long timestamp;

    /**
     * Defaults to false until set.
     */
    private boolean sensitiveFlag;

    private String userName;

    /**
     * The field is spelled messgaeId while its accessors say MessageId. Anything that maps by
     * field name sees messgaeId, and code that uses the accessors sees messageId.
     */
    private String messgaeId;

    public String getData() {
        return data;
    }

    public String getMessageId() {
        return messgaeId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSensitiveFlag() {
        return sensitiveFlag;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessageId(String messageId) {
        this.messgaeId = messageId;
    }

    public void setSensitiveFlag(boolean sensitiveFlag) {
        this.sensitiveFlag = sensitiveFlag;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
