/*
 * Reports whether the active network offers internet, gives the display text of the network kind
 * through NetworkUtil, and finds the device's local IPv4 address, which it passes to a callback.
 */
package com.i61.module.base.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.i61.module.base.util.app.NetworkUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Connection state, network kind and the device's own IP address.
 */
public class NetworkInfoUtil {

    public interface Callback {
        void getIpCallBack(String ip);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Checks the INTERNET capability only, not whether the network has been validated as
        // actually reaching the internet.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static String getNetworkType() {
        return NetworkUtil.getNetworkType().getDesc();
    }

    /** Hands the first IPv4 address of an active, non-loopback interface ("" when there is none). */
    public static void getIpAddress(Callback callback) {
        // Stays "" if enumeration fails or finds nothing; the callback runs on the calling thread
        // before this method returns.
        String ip = "";
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Inactive and loopback interfaces are skipped, so a loopback address is never
                // reported.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        ip = address.getHostAddress();
                        break;
                    }
                }
                // The search stops at the first interface that gave an address, so interface order
                // decides which address wins when Wi-Fi and cellular are both up.
                if (!ip.isEmpty()) {
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        callback.getIpCallBack(ip);
    }
}
