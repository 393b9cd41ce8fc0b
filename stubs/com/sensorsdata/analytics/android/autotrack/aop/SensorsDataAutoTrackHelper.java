/*
 * Stand-in for the SensorsData analytics SDK (not served): a plain analytics service that lets the
 * app run. Events are recorded in the log (tag "SensorsData") once the SDK is started.
 */
package com.sensorsdata.analytics.android.autotrack.aop;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAutoTrackHelper {

    /** Records a $AppClick for the view, with the properties set on it and its text. */
    public static void trackViewOnClick(View view) {
        if (view == null || !SensorsDataAPI.sharedInstance().autoTracks(SensorsAnalyticsAutoTrackEventType.APP_CLICK)) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_type", view.getClass().getSimpleName());
            if (view instanceof TextView) {
                properties.put("$element_content", String.valueOf(((TextView) view).getText()));
            }
            JSONObject set = SensorsDataAPI.sharedInstance().propertiesOf(view);
            if (set != null) {
                for (java.util.Iterator<String> it = set.keys(); it.hasNext(); ) {
                    String key = it.next();
                    properties.put(key, set.get(key));
                }
            }
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Does nothing here, unlike the SDK, which records an $AppClick for the selected tab.
     */
    public static void trackTabLayoutSelected(Object object, Object tab) {
    }
}
