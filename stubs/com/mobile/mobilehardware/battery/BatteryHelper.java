/*
 * Stand-in for com.mobile.mobilehardware's BatteryHelper (no Maven coordinates known): battery level, state and
 * temperature read from Android's sticky ACTION_BATTERY_CHANGED broadcast.
 */
package com.mobile.mobilehardware.battery;

import android.app.ActivityThread;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the sticky battery broadcast and returns level as a percent (45 of scale 50 gives "90%"),
 * status as a word, and temperature from tenths (372 gives "37.2℃"); no broadcast gives unknown.
 */
public class BatteryHelper {

    public static JSONObject mobGetBattery() {
        JSONObject info = new JSONObject();
        Intent battery = ActivityThread.currentApplication().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int status = battery == null ? BatteryManager.BATTERY_STATUS_UNKNOWN
                : battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int temperature = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        try {
            info.put("br", level >= 0 && scale > 0 ? (level * 100 / scale) + "%" : "unknown");
            info.put("status", statusName(status));
            info.put("temperature", (temperature / 10f) + "℃");
        } catch (JSONException ignored) {
            // keys and values are plain strings
        }
        return info;
    }

    private static String statusName(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "discharging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "full";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "not charging";
            default:
                return "unknown";
        }
    }
}
