/*
 * Wraps one UserInfoData as a MultiItemEntity row; the account is fixed at construction, and each
 * subclass supplies getItemType to choose its row's view type.
 */
package com.i61.draw.personal.setting.changeaccount.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.module.base.user.entity.UserInfoData;

/**
 * Row of the account list that stands for one stored account.
 */
public abstract class UserInfoDataItem implements MultiItemEntity {
    private final UserInfoData userInfoData;

    public UserInfoDataItem(UserInfoData userInfoData) {
        this.userInfoData = userInfoData;
    }

    public UserInfoData getUserInfoData() {
        return userInfoData;
    }
}
