/*
 * Wraps a View's clicks in an Observable that emits true for each accepted click. throttleFirst
 * passes only the first click of each window measured in seconds (2 by default), which blocks
 * rapid repeat taps. Subscribing installs the click listener on the main thread.
 */
package com.i61.cms.util

import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.concurrent.TimeUnit

class RxUtils {
    companion object {
        @JvmStatic
        fun clickView(view: View): Observable<Boolean> = clickView(view, 2)

        @JvmStatic
        fun clickView(view: View, windowDuration: Long): Observable<Boolean> {
            // A zero or negative window becomes 0, so all clicks pass.
            val clickWindow = if (windowDuration <= 0) 0L else windowDuration
            return Observable.create(ViewClickOnSubscribe(view))
                .throttleFirst(clickWindow, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Uses setOnClickListener, so subscribing replaces any listener the view already had, and a
     * later setOnClickListener call replaces this one and stops emissions.
     */
    private class ViewClickOnSubscribe(private val view: View) : ObservableOnSubscribe<Boolean> {
        override fun subscribe(emitter: ObservableEmitter<Boolean>) {
            if (!emitter.isDisposed) {
                view.setOnClickListener(object : View.OnClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(view: View) {
                        emitter.onNext(true)

                        // The tracking call runs after the emission, so it is recorded even if the
                        // click is throttled downstream.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                })
            }
        }
    }
}
