/*
 * Stand-in for com.mobile.mobilehardware's NetWorkHelper (no Maven coordinates known): network type and state from
 * ConnectivityManager, mobile data switch from Settings.Global.
 */
package com.mobile.mobilehardware.network;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkHelper {

    public static JSONObject mobGetMobNetWork() {
        Context context = ActivityThread.currentApplication();
        NetworkInfo active = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        JSONObject info = new JSONObject();
        try {
            info.put("type", active == null ? "NONE" : active.getTypeName());
            info.put("networkAvailable", String.valueOf(active != null && active.isConnected()));
            info.put("haveIntent", String.valueOf(Settings.Global.getInt(context.getContentResolver(), "mobile_data", 0) == 1));
        } catch (JSONException ignored) {
            // keys and values are plain strings
        }
        return info;
    }
}
