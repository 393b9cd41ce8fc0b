/*
 * Marks a list row whose view type is always 4, so the history account adapter draws it with its
 * clear layout.
 */
package com.i61.draw.login.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ClearHistoryAccountItem implements MultiItemEntity {
    public static final int ItemTypeClearHistoryAccount = 4;

    @Override
    public int getItemType() {
        return ItemTypeClearHistoryAccount;
    }
}
