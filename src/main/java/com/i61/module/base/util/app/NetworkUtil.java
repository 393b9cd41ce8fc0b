/*
 * Classifies the active network from its transport capabilities and, for cellular links, from the
 * telephony data type. It maps the result to an enum that pairs a numeric code with a display
 * text. A separate helper turns an RTC quality number into text.
 */
package com.i61.module.base.util.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.i61.module.base.BaseManager;

/**
 * Kind of the active network, with a code for logs and a text for people.
 */
public class NetworkUtil {

    /**
     * type is the numeric code used in logs and desc is the display text; NETWORK_NO is the only
     * negative code.
     */
    public enum NetworkType {
        NETWORK_NO(-1, "无网络"),
        NETWORK_UNKNOWN(0, "未知"),
        NETWORK_WIFI(1, "WIFI"),
        NETWORK_2G(2, "2G"),
        NETWORK_3G(3, "3G"),
        NETWORK_4G(4, "4G"),
        NETWORK_5G(5, "5G"),
        NETWORK_ETHERNET(6, "以太网");

        private final int type;
        private final String desc;

        NetworkType(int type, String desc) {
            this.type = type;
            this.desc = desc;
        }

        public int getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static NetworkType getNetworkType() {
        Context context = BaseManager.getInstance().getApplication();
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            // Having no active network, or no capabilities for it, means there is no connection.
            if (caps == null) {
                return NetworkType.NETWORK_NO;
            }
            // Transports are checked in the order Wi-Fi, Ethernet, cellular, so a network that
            // reports several is classed by the first match.
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return NetworkType.NETWORK_WIFI;
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return NetworkType.NETWORK_ETHERNET;
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return cellularType(context);
            }
            return NetworkType.NETWORK_UNKNOWN;
        } catch (Exception e) {
            return NetworkType.NETWORK_UNKNOWN;
        }
    }

    private static NetworkType cellularType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only the listed older types count as 2G, LTE counts as 4G and NR as 5G; every other
        // value, including NETWORK_TYPE_UNKNOWN and the UMTS or HSPA types, is reported as 3G.
        switch (tm.getDataNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_5G;
            default:
                return NetworkType.NETWORK_3G;
        }
    }

    /** Text for an RTC network quality value (0 unknown ... 6 down). */
    public static String getAgoraQualityAsec(int quality) {
        // Quality values outside 1 to 6, including 0, fall to the default, which shows the same
        // text as NETWORK_UNKNOWN's description.
        switch (quality) {
            case 1:
                return "极好";
            case 2:
                return "好";
            case 3:
                return "一般";
            case 4:
                return "差";
            case 5:
                return "很差";
            case 6:
                return "断开";
            default:
                return "未知";
        }
    }
}
