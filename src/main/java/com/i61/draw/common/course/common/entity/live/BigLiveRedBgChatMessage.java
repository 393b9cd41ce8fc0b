/*
 * Chat row that carries the text passed at construction and always reports item type
 * ItemTypeForbidChat (2).
 */
package com.i61.draw.common.course.common.entity.live;

public class BigLiveRedBgChatMessage extends BaseBigLiveChatMessage {

    public BigLiveRedBgChatMessage(String message) {
        super(message);
    }

    @Override
    public int getItemType() {
        return ItemTypeForbidChat;
    }
}
