/*
 * Body for the update-notify call, carrying notify record ids as an int array that stays null
 * until it is set.
 */
package com.i61.module.log.impl.network.entity;

import androidx.annotation.Keep;

@Keep
public class UpdateLogNotifyReq {

    //日志通知记录id
    public int[] notifyRecordIds;

    public int[] getNotifyRecordIds() {
        return notifyRecordIds;
    }

    public void setNotifyRecordIds(int[] notifyRecordIds) {
        this.notifyRecordIds = notifyRecordIds;
    }
}
