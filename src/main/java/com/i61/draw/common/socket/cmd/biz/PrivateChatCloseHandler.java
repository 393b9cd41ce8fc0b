/*
 * Handles the private-chat-close command by handing its ClosePrivateChatData payload directly to
 * the publisher's stopPrivateChat callback, with no checks and no intermediate step.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.ClosePrivateChatData;

/**
 * 连麦停止
 */

public class PrivateChatCloseHandler extends AbstractCommandHandler<ClosePrivateChatData> {

    public PrivateChatCloseHandler() {
        super(CommandTypeEnum.PRIVATE_CHAT_CLOSE.getType(), "PrivateChatCloseHandler");
    }

    @Override
    public void handle(ClosePrivateChatData data) {
        mLiveEventPublisher.stopPrivateChat(data);
    }
}
