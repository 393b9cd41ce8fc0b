/*
 * Stand-in for the SensorsData analytics SDK (not served): a plain analytics service that lets the
 * app run. Events are recorded in the log (tag "SensorsData") once the SDK is started.
 */
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    final String serverUrl;
    int autoTrackEventType;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        this.autoTrackEventType = eventType;
        return this;
    }

    /**
     * The log, visualized and JavaScript-bridge switches are ignored here; the SDK applies them.
     */
    public SAConfigOptions enableLog(boolean enableLog) {
        return this;
    }

    public SAConfigOptions enableVisualizedAutoTrack(boolean enable) {
        return this;
    }

    public SAConfigOptions enableJavaScriptBridge(boolean enable) {
        return this;
    }
}
