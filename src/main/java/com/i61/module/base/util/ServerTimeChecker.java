/*
 * Estimates the server's clock from one server time and the device's monotonic clock since then;
 * before init it gives the device's own time.
 */
package com.i61.module.base.util;

import android.os.SystemClock;

/**
 * The server's clock, from a server time taken once and the device's monotonic clock since then;
 * the device's own time until the server time is known.
 */
public class ServerTimeChecker {
    private static long serverTimeAtInit;
    private static long elapsedAtInit;
    private static boolean initialized;

    public static synchronized void init(long serverTime) {
        serverTimeAtInit = serverTime;
        // Records the moment of init on the monotonic clock, so the server time can later be moved
        // forward by the time elapsed since.
        elapsedAtInit = SystemClock.elapsedRealtime();
        initialized = true;
    }

    public static synchronized long getServerTimeStamp() {
        if (!initialized) {
            return System.currentTimeMillis();
        }
        // elapsedRealtime keeps counting during sleep and ignores changes to the device clock; for
        // example, a server time of 1000 at init plus 500 ms elapsed gives 1500.
        return serverTimeAtInit + SystemClock.elapsedRealtime() - elapsedAtInit;
    }
}
