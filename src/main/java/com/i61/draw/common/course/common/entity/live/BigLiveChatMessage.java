/*
 * Chat row that wraps a socket ChatMessage and always reports item type ItemTypeChatMessage (1).
 * Its text comes from the wrapped message's data, not from the base message field, which stays
 * null.
 */
package com.i61.draw.common.course.common.entity.live;

import com.i61.draw.common.socket.entity.biz.ChatMessage;

public class BigLiveChatMessage extends BaseBigLiveChatMessage {
    ChatMessage chatMessage;

    public BigLiveChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    @Override
    public String getMessage() {
        // A null chatMessage gives an empty string. Otherwise the wrapped message's data is
        // returned as is.
        return chatMessage == null ? "" : chatMessage.getData();
    }

    /**
     * Replacing the wrapped message changes what getMessage returns from then on, because the text
     * is read on each call and not stored.
     */
    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    @Override
    public int getItemType() {
        return ItemTypeChatMessage;
    }
}
