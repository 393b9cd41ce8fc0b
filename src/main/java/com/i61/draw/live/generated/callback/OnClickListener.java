/*
 * Turns a View click into a call on Listener tagged with mSourceId, so one Listener can handle
 * clicks from several views by number.
 */
package com.i61.draw.live.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override @com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
    public void onClick(android.view.View callbackArg_0) {
        this.mListener._internalCallbackOnClick(
                this.mSourceId, callbackArg_0);
        // Runs only after the listener returns, so the analytics click is recorded only if the
        // listener does not throw.
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
