/*
 * Wraps one saved HistoryAccount as a list row that always reports view type 3. The history
 * account adapter uses that type to pick the account layout and later reads the account's nickname
 * and avatar URL from it.
 */
package com.i61.draw.login.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.module.base.database.entity.HistoryAccount;

public class HistoryAccountItem implements MultiItemEntity {
    public static final int ItemType = 3;
    private HistoryAccount historyAccount;

    public HistoryAccountItem(HistoryAccount historyAccount) {
        this.historyAccount = historyAccount;
    }

    public HistoryAccount getHistoryAccount() {
        return historyAccount;
    }

    public void setHistoryAccount(HistoryAccount historyAccount) {
        this.historyAccount = historyAccount;
    }

    @Override
    public int getItemType() {
        return ItemType;
    }
}
