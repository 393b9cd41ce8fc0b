/*
 * Records the device's connectivity as a static code whenever this receiver gets a broadcast. Each
 * broadcast reads the active, Wi-Fi and mobile network info and stores 1 for Wi-Fi, 0 for mobile
 * and -1 when no active network is available. The Date built for each broadcast is passed to the
 * state methods, which ignore it.
 */
package com.i61.draw.common.course.classroom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Java's default of 0 is the same as the mobile code, so it reads as mobile until a broadcast
     * sets it.
     */
    public static int NetworkState;

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        final Date date = new Date();
        if (info != null && info.isAvailable()) {
            if (wifiInfo != null && wifiInfo.isConnected()) {
                if (NetworkState != 1)
                    wifiState(date);
            }
            // Mobile is checked after Wi-Fi, so when both report connected the stored code ends as
            // 0.
            if (mobInfo != null && mobInfo.isConnected()) {
                if (NetworkState != 0)
                    mobileState(date);
            }
        } else {
            // Runs on every broadcast that finds no available active network, even when the code
            // is already -1.
            noNetworkState(date);
        }
    }


    public void wifiState(Date d){
        NetworkState = 1;
    }
    public void mobileState(Date d){
        NetworkState = 0;
    }
    public void noNetworkState(Date d){
        NetworkState = -1;
    }
}
