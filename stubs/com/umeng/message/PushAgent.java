/*
 * Stand-in for UMeng Push (com.umeng.umsdk:push, not served; a push service, so plain): the agent that
 * registers the device with the push server. No push server is reached here, so there is no
 * registration id.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /** The device's push registration id; empty while the device is not registered. */
    public String getRegistrationId() {
        // Always empty here; the SDK returns the id the push server assigned.
        return "";
    }
}
