/*
 * Stand-in for com.mobile.mobilehardware's MemoryHelper (no Maven coordinates known): RAM from ActivityManager, ROM
 * (data partition) and SD card (external storage) from StatFs, each formatted as a readable size.
 */
package com.mobile.mobilehardware.memory;

import android.app.ActivityThread;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class MemoryHelper {

    public static JSONObject getMemoryInfo() {
        Context context = ActivityThread.currentApplication();
        JSONObject info = new JSONObject();
        ActivityManager.MemoryInfo ram = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(ram);
        try {
            info.put("ramMemoryAvailable", Formatter.formatFileSize(context, ram.availMem));
            info.put("ramMemoryTotal", Formatter.formatFileSize(context, ram.totalMem));
            putSpace(info, context, "rom", Environment.getDataDirectory());
            putSpace(info, context, "sdCard", Environment.getExternalStorageDirectory());
        } catch (JSONException ignored) {
            // keys and values are plain strings
        }
        return info;
    }

    private static void putSpace(JSONObject info, Context context, String prefix, File dir) throws JSONException {
        StatFs stat = new StatFs(dir.getPath());
        info.put(prefix + "MemoryAvailable", Formatter.formatFileSize(context, stat.getAvailableBytes()));
        info.put(prefix + "MemoryTotal", Formatter.formatFileSize(context, stat.getTotalBytes()));
    }
}
