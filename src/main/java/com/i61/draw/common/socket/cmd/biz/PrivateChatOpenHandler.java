/*
 * Handles the private-chat-open command by passing its Integer payload, possibly null, directly to
 * the publisher's startPrivateChat callback.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

/**
 * 连麦开启
 */

public class PrivateChatOpenHandler extends AbstractCommandHandler<Integer> {

    public PrivateChatOpenHandler() {
        super(CommandTypeEnum.PRIVATE_CHAT_OPEN.getType(), "PrivateChatOpenHandler");
    }

    @Override
    public void handle(Integer data) {
        mLiveEventPublisher.startPrivateChat(data);
    }
}
