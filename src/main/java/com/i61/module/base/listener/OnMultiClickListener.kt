/*
 * Click listener base that passes a click to onMultiClick only when at least MIN_CLICK_TIME
 * milliseconds have passed since the last accepted click, while still reporting every click to the
 * Sensors tracking helper.
 */
package com.i61.module.base.listener

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 *    desc   : 忽略间隔小于 MIN_CLICK_TIME 毫秒的重复点击
 */
abstract class OnMultiClickListener : View.OnClickListener {

    /**
     * Time of the last accepted click, kept separately by each listener instance.
     */
    private var mLastClickTime: Long = 0

    companion object {
        const val MIN_CLICK_TIME = 500
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Because mLastClickTime starts at 0, the first click passes; a click 300 ms after an
        // accepted one is dropped.
        if (currentTime - mLastClickTime >= MIN_CLICK_TIME) {
            mLastClickTime = currentTime
            onMultiClick(v)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    abstract fun onMultiClick(view: View?)
}
