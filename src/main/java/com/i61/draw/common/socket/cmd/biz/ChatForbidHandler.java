/*
 * Handles command 30018 (BIGLIVE_CHAT_FORBID) under its enum label as the handler name, and
 * publishes the decoded integer.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

public class ChatForbidHandler extends AbstractCommandHandler<Integer>{

    public ChatForbidHandler(){
        super(CommandTypeEnum.BIGLIVE_CHAT_FORBID.getType(), CommandTypeEnum.BIGLIVE_CHAT_FORBID.getDesc());
    }
    @Override
    public void handle(Integer data) {
        // A null payload becomes 0 before publishing, which mirrors ChatAllowHandler, so the
        // publisher never receives null.
        mLiveEventPublisher.onChatForbid(data== null?Integer.valueOf(0):data.intValue());
    }
}
