/*
 * Reports whether the system currently lets this app show notifications, through a single shared
 * instance. It reads through the application object held in BaseApplicationLike.mApplication, so
 * that object must be set before the first call.
 */
package com.i61.draw.common.util.push;

import androidx.core.app.NotificationManagerCompat;

import com.i61.draw.common.application.tinker.BaseApplicationLike;

/**
 * The state of the app's push messages on this device.
 */
public class PushController {
    private static final PushController INSTANCE = new PushController();

    public static PushController getInstance() {
        return INSTANCE;
    }

    /** Whether the user allows the app's notifications. */
    public boolean isOpenPushMessage() {
        // Reads the system setting on every call, so it reflects changes the user made outside the
        // app.
        return NotificationManagerCompat.from(BaseApplicationLike.mApplication).areNotificationsEnabled();
    }
}
