/*
 * Stand-in for the SensorsData analytics SDK (not served): a plain analytics service that lets the
 * app run. Events are recorded in the log (tag "SensorsData") once the SDK is started.
 */
package com.sensorsdata.analytics.android.sdk;

public interface SensorsAnalyticsAutoTrackEventType {
    int APP_START = 1;
    int APP_END = 1 << 1;
    int APP_CLICK = 1 << 2;
}
