/*
 * Stand-in for Huawei HMS Push (com.huawei.hms:push, not served; a push service, so plain): the
 * service the push kit hands the device token and messages to. No push server reaches it here.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
