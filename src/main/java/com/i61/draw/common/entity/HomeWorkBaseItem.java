/*
 * Leaves getItemType of MultiItemEntity to subclasses; setItemType stores the type in the
 * protected field they can return.
 */
package com.i61.draw.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the artwork picker: a homework (type 1) or a section title (type 2); a local photo
 * picked instead of a homework is marked type 3.
 */
public abstract class HomeWorkBaseItem implements MultiItemEntity {
    protected int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
