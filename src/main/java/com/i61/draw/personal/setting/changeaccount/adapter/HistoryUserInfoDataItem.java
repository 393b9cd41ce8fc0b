/*
 * Wraps a stored account other than the logged-in one as row type 1, with switch and delete
 * targets.
 */
package com.i61.draw.personal.setting.changeaccount.adapter;

import com.i61.module.base.user.entity.UserInfoData;

public class HistoryUserInfoDataItem extends UserInfoDataItem {

    public HistoryUserInfoDataItem(UserInfoData userInfoData) {
        super(userInfoData);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
