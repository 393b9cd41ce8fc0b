/*
 * Reports whether an activity can no longer be used: null, finishing or already destroyed all give
 * true.
 */
package com.i61.module.base.util;

import android.app.Activity;

public class ActivityUtil {
    public static boolean isFinish(Activity activity) {
        boolean finish = false;
        if (activity == null || activity.isFinishing() ||
                activity.isDestroyed()) {
            finish = true;
        }
        return finish;
    }
}
