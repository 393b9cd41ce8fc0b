/*
 * Before each test, starts the analytics through MyApplicationLike. Each test then calls
 * StatisticManager's track methods and reads the events back from Robolectric's ShadowLog under
 * the SensorsData tag. Each log message is split on spaces into at most four parts. The second
 * part is taken as the event name and the fourth is parsed as the JSON properties; the limit of 4
 * keeps spaces inside the JSON in that last part.
 */
package com.i61.statistics

import com.i61.draw.common.application.tinker.MyApplicationLike
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Events go to the analytics SDK with the super properties the start registered. */
@RunWith(RobolectricTestRunner::class)
class StatisticManagerTest {

    /** The tracked events as the analytics SDK recorded them: name to properties. */
    private fun tracked(): List<Pair<String, JSONObject>> = ShadowLog.getLogsForTag("SensorsData")
        .map { it.msg.split(" ", limit = 4) }
        .map { it[1] to JSONObject(it[3]) }

    @Before
    fun startAnalytics() {
        // as the splash screen does once the privacy policy was agreed to
        MyApplicationLike.instance.delayInitUmengAndSensor()
    }

    @Test
    fun tracksWithTheChannelAfterBasicInfo() {
        StatisticManager.getInstance()!!.trackEvent("login_click", "button_name", "验证码登录")

        // The newest SensorsData entry is the event just sent.
        val (name, properties) = tracked().last()
        assertEquals("login_click", name)
        assertEquals("验证码登录", properties.getString("button_name"))
        // channel_hll and platform_type were not passed to trackEvent, so their presence shows the
        // registered super properties were merged into the event.
        assertEquals(MyApplicationLike.CHANNELNAME, properties.getString("channel_hll"))
        assertEquals("Android", properties.getString("platform_type"))
    }

    @Test
    fun operationPositionsCountFromOneAndEmptyValuesGetDefaults() {
        // The click is sent with position 4, and sort_rule is expected as "5", so positions count
        // from one (4 + 1). uukey "u7" is expected to come from the link's uukey=u7 query
        // parameter.
        StatisticManager.getInstance()!!.trackOperationClick("banner", null, "开学季", "app://x?uukey=u7&y=1", "图片", 4)
        // This call passes three nulls. sort_rule, url and uukey are expected to default to "0",
        // unlike the "" the click shows for banner_area.
        StatisticManager.getInstance()!!.trackOperationView("banner", "首页", null, null, null)

        // Takes the second-to-last entry, which is the click logged just before the view;
        // tracked() re-reads the log on each call.
        val (click, clickProps) = tracked()[tracked().size - 2]
        assertEquals("operation_position_click", click)
        assertEquals("5", clickProps.getString("sort_rule"))
        assertEquals("u7", clickProps.getString("uukey"))
        assertEquals("", clickProps.getString("banner_area"))
        val viewProps = tracked().last().second
        assertEquals("0", viewProps.getString("sort_rule"))
        assertEquals("0", viewProps.getString("url"))
        assertEquals("0", viewProps.getString("uukey"))
        assertTrue(viewProps.has("activity_name"))
    }
}
