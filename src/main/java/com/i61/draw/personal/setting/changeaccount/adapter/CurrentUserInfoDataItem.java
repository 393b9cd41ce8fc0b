/*
 * Wraps the logged-in account's data as row type 2, which the adapter draws without any click
 * targets.
 */
package com.i61.draw.personal.setting.changeaccount.adapter;

import com.i61.module.base.user.entity.UserInfoData;

public class CurrentUserInfoDataItem extends UserInfoDataItem {

    public CurrentUserInfoDataItem(UserInfoData userInfoData) {
        super(userInfoData);
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
