/*
 * Receives callbacks from the HMS push SDK. Incoming messages go straight to the superclass. Each
 * new push token is logged and stored in the static MyApplicationLike.huaweiToken before the
 * superclass handles it.
 */
package com.i61.draw.service;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.i61.draw.common.application.tinker.MyApplicationLike;
import com.i61.module.log.LogUtil;

public class HMSMessageService extends HmsMessageService {
    private String TAG ="HMSMessageService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(String huaweiToken) {
        LogUtil.info(TAG, "onNewToken:"+ huaweiToken);
        MyApplicationLike.huaweiToken=huaweiToken;
        super.onNewToken(huaweiToken);
    }
}
