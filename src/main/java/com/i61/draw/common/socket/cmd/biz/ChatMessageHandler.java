/*
 * Handles the chat command pushed by the server, 30017 (BIGLIVE_CHAT_MESSAGE_SERVER), whose
 * payload decodes to a list of ChatMessage.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.ChatMessage;

import java.util.List;

public class ChatMessageHandler extends AbstractCommandHandler<List<ChatMessage>>{

    public ChatMessageHandler(){
        super(CommandTypeEnum.BIGLIVE_CHAT_MESSAGE_SERVER.getType(), CommandTypeEnum.BIGLIVE_CHAT_MESSAGE_SERVER.getDesc());
    }
    @Override
    public void handle(List<ChatMessage> data) {
        // The list is forwarded without checks, so an empty or null list still reaches the
        // publisher.
        mLiveEventPublisher.onChatMessage(data);
    }
}
