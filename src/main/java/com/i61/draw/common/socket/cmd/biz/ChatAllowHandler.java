/*
 * Handles command 30019 (BIGLIVE_CHAT_ALLOW) under its enum label as the handler name, and
 * publishes the decoded integer.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

public class ChatAllowHandler extends AbstractCommandHandler<Integer>{

    public ChatAllowHandler(){
        super(CommandTypeEnum.BIGLIVE_CHAT_ALLOW.getType(), CommandTypeEnum.BIGLIVE_CHAT_ALLOW.getDesc());
    }
    @Override
    public void handle(Integer data) {
        // A null payload is published as 0, so the publisher receives a plain number and never
        // null.
        mLiveEventPublisher.onChatAllow(data==null?Integer.valueOf(0):data.intValue());
    }
}
