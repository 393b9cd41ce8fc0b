/*
 * Abstract base for rows in a big live room chat list. It holds a text message and leaves
 * getItemType to subclasses. Each subclass returns one of the three item type constants, so a
 * multi-type list adapter can pick a layout per row.
 */
package com.i61.draw.common.course.common.entity.live;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BaseBigLiveChatMessage implements MultiItemEntity {
    public static final int ItemTypeChatMessage = 1;
    public static final int ItemTypeForbidChat = 2;//禁言

    public static final int ItemTypeCancelForbidChat = 3;//取消禁言

    public BaseBigLiveChatMessage(String message){
        this.message = message;
    }
    String  message;

    public String getMessage() {
        return message;
    }

    /**
     * The no-arg constructor leaves message null. BigLiveChatMessage relies on it and supplies its
     * text by overriding getMessage instead.
     */
    public BaseBigLiveChatMessage() {
    }
}
