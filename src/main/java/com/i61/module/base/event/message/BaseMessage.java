/*
 * Immutable event: all three references are final and set once by the constructor, so they cannot
 * be reassigned after posting. messageData may be null, since nothing checks it.
 */
package com.i61.module.base.event.message;

/**
 * An event on RxEventBus: a kind, a tag that names what happened and its payload.
 */
public class BaseMessage<T> {
    private final int messageType;
    private final String messageTag;
    private final T messageData;

    public BaseMessage(int messageType, String messageTag, T messageData) {
        this.messageType = messageType;
        this.messageTag = messageTag;
        this.messageData = messageData;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMessageTag() {
        return messageTag;
    }

    public T getMessageData() {
        return messageData;
    }
}
