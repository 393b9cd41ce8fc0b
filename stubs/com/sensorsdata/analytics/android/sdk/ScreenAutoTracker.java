/*
 * Stand-in for the SensorsData analytics SDK (not served): a plain analytics service that lets the
 * app run. Events are recorded in the log (tag "SensorsData") once the SDK is started.
 */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/** A screen that names its page-view url and properties. */
public interface ScreenAutoTracker {
    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}
