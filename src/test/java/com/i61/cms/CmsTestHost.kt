/*
 * Stands in for the app as the CMS host in tests: start makes the start-up calls the app would
 * make, then registers this object with the pop dialog and float window templates. handleRoute
 * records each route as "requireLogin,requireParentVerify,url", so tests can compare plain
 * strings. Being an object, it and its routes are shared by all tests, which is why start clears
 * them.
 */
package com.i61.cms

import com.blankj.utilcode.util.Utils
import com.i61.cms.listener.CmsInterface
import com.i61.cms.template.FloatWinTemplate
import com.i61.cms.template.PopDialogTemplate
import com.i61.cms.util.LocalStorage
import com.i61.module.base.BaseManager
import org.robolectric.RuntimeEnvironment
import java.util.Collections

/** The app's side of the CMS engine in tests: its start-up calls, and a CmsInterface that records the routes. */
object CmsTestHost : CmsInterface {
    /**
     * A synchronized list, so appends and reads from different threads don't race.
     */
    val routes: MutableList<String> = Collections.synchronizedList(mutableListOf())

    fun start() {
        val app = RuntimeEnvironment.getApplication()
        BaseManager.getInstance().init(app)
        Utils.init(app)
        LocalStorage.init(app)
        // the Application registered the app's host at start: this recording host takes its place
        CmsManager.initCms(this, listOf(PopDialogTemplate(), FloatWinTemplate()))
        // Cleared last, after the host is registered, so routes from an earlier test never leak
        // in.
        routes.clear()
    }

    override fun handleRoute(requireLogin: Boolean, requireParentVerify: Boolean, url: String) {
        routes.add("$requireLogin,$requireParentVerify,$url")
    }

    override fun trackEvent(eventName: String, properties: Map<String, String>) {}
}
