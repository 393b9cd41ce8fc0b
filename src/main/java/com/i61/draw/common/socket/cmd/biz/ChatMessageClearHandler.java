/*
 * Handles command 30020 (BIGLIVE_CHAT_CLEAN) by telling the publisher to clear the chat messages.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

public class ChatMessageClearHandler extends AbstractCommandHandler<String>{

    public ChatMessageClearHandler(){
        super(CommandTypeEnum.BIGLIVE_CHAT_CLEAN.getType(), CommandTypeEnum.BIGLIVE_CHAT_CLEAN.getDesc());
    }
    @Override
    public void handle(String data) {
        // The string payload is ignored; the arrival of the command alone triggers the clear.
        mLiveEventPublisher.onChatMessageClear();
    }
}
