/*
 * Message subclass that passes the fixed value 1, a message type and content up to BaseMessage.
 */
package com.i61.draw.common.entity.commonWeb;

import com.i61.module.base.event.message.BaseMessage;

public class BuriedPointMessage<T> extends BaseMessage<T> {
    public static final String BURIED_POINT="buried_point";

    public BuriedPointMessage(String messageType,T content) {
        super(1,messageType,content);
    }
}
