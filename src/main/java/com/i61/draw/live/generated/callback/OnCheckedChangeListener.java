/*
 * Adapts the framework checked-change callback to a Listener that receives mSourceId with every
 * event, so one Listener can serve several buttons and tell them apart by that number. After
 * forwarding, each change is also reported to the Sensors Data auto-track helper as a view click.
 */
package com.i61.draw.live.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override @com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
    public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        this.mListener._internalCallbackOnCheckedChanged(
                this.mSourceId, callbackArg_0, callbackArg_1);
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
