/*
 * Starts ARouter navigation to a route path, either plainly or from an Activity with a code and a
 * NavigationCallback.
 */
package com.i61.module.base.util

import android.app.Activity
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter

object RouterUtils {

    fun nav(routePath: String) {
        val postcard = ARouter.getInstance().build(routePath)
        postcard.navigation()
    }

    fun nav(routePath: String, context: Activity, resultCode: Int, callback: NavigationCallback) {
        // resultCode is passed where ARouter takes the request code for starting the target from
        // context.
        ARouter.getInstance().build(routePath).navigation(context, resultCode, callback)
    }
}
