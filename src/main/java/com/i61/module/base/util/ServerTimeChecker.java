package com.i61.module.base.util;

import android.os.SystemClock;

/**
 * Server clock: init with a server timestamp (ms); getServerTimeStamp then runs on from it with the
 * device's monotonic clock, so a wrong device date does not matter. Before init the device time is
 * used.
 */
public class ServerTimeChecker {

    private static long serverTimeAtInit;
    private static long elapsedAtInit = -1;

    public static synchronized void init(long serverTime) {
        if (serverTime <= 0) {
            return;
        }
        serverTimeAtInit = serverTime;
        elapsedAtInit = SystemClock.elapsedRealtime();
    }

    public static synchronized long getServerTimeStamp() {
        if (elapsedAtInit < 0) {
            return System.currentTimeMillis();
        }
        return serverTimeAtInit + (SystemClock.elapsedRealtime() - elapsedAtInit);
    }
}
