/*
 * Chat row that carries the text passed at construction and always reports item type
 * ItemTypeCancelForbidChat (3).
 */
package com.i61.draw.common.course.common.entity.live;

public class BigLiveBlueBgChatMessage extends BaseBigLiveChatMessage {

    public BigLiveBlueBgChatMessage(String message) {
        super(message);
    }

    @Override
    public int getItemType() {
        return ItemTypeCancelForbidChat;
    }
}
