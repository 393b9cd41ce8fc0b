/*
 * Marks the add-account row; type 3 selects the add-account layout and click target in the
 * adapter.
 */
package com.i61.draw.personal.setting.changeaccount.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddAccountItem implements MultiItemEntity {
    public static final int ItemTypeAddAccount = 3;

    @Override
    public int getItemType() {
        return ItemTypeAddAccount;
    }
}
