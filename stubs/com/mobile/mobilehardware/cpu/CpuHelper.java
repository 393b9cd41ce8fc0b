/*
 * Stand-in for com.mobile.mobilehardware's CpuHelper (no Maven coordinates known): CPU name from /proc/cpuinfo,
 * core count, temperature of the first thermal zone, supported ABIs.
 */
package com.mobile.mobilehardware.cpu;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Returns the CPU name (first "Hardware" or "model name" line of /proc/cpuinfo, else
 * Build.HARDWARE), cores, zone 0 temperature from millidegrees (45000 gives "45.0℃") and
 * comma-joined ABIs.
 */
public class CpuHelper {

    public static JSONObject mobGetCpuInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("cpuName", cpuName());
            info.put("cpuCores", String.valueOf(Runtime.getRuntime().availableProcessors()));
            info.put("cpuTemp", cpuTemp());
            info.put("cpuAbi", TextUtils.join(",", Build.SUPPORTED_ABIS));
        } catch (JSONException ignored) {
            // keys and values are plain strings
        }
        return info;
    }

    private static String cpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                String key = colon < 0 ? "" : line.substring(0, colon).trim();
                if (key.equals("Hardware") || key.equals("model name")) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (IOException ignored) {
            // no cpuinfo on this system
        }
        return Build.HARDWARE;
    }

    private static String cpuTemp() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/thermal/thermal_zone0/temp"))) {
            return (Long.parseLong(reader.readLine().trim()) / 1000f) + "℃";
        } catch (IOException | RuntimeException e) {
            return "unknown";
        }
    }
}
