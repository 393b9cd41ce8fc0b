/*
 * Carries one long message id, set by the constructor and reached through getMsgId and setMsgId.
 */
package com.i61.draw.common.entity;

public class MsgReadByMsgIdEvent {

    long messageId;

    public MsgReadByMsgIdEvent(long messageId) {
        this.messageId = messageId;
    }

    public long getMsgId() {
        return messageId;
    }

    public void setMsgId(long msgId) {
        this.messageId = msgId;
    }
}
