/*
 * Stand-in for the SensorsData analytics SDK (not served): a plain analytics service that lets the
 * app run. Events are recorded in the log (tag "SensorsData") once the SDK is started.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SensorsDataAPI {
    static final String TAG = "SensorsData";
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SAConfigOptions options;
    private String loginId;
    private final JSONObject superProperties = new JSONObject();
    private final Map<View, JSONObject> viewProperties = new WeakHashMap<>();

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public void logout() {
        loginId = null;
    }

    public void registerSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public void setViewProperties(View view, JSONObject properties) {
        if (view != null && properties != null) {
            viewProperties.put(view, properties);
        }
    }

    public void setViewID(View view, String viewId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(AopConstants.ELEMENT_ID, viewId);
            setViewProperties(view, properties);
        } catch (JSONException ignored) {
        }
    }

    public JSONObject propertiesOf(View view) {
        return viewProperties.get(view);
    }

    public boolean autoTracks(int type) {
        return options != null && (options.autoTrackEventType & type) != 0;
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    /**
     * Nothing is sent to the server url here, unlike the SDK, which queues and uploads each event.
     */
    public void track(String eventName, JSONObject properties) {
        if (options == null) {
            return;
        }
        JSONObject event = new JSONObject();
        merge(event, superProperties);
        merge(event, properties);
        Log.i(TAG, "track " + eventName + " login=" + loginId + " " + event);
    }

    /**
     * Here this is the same as track on every call, unlike the SDK, which records the installation
     * only once per install.
     */
    public void trackInstallation(String eventName, JSONObject properties) {
        track(eventName, properties);
    }

    /**
     * Empty here; in the SDK this turns on page-view tracking for fragments.
     */
    public void trackFragmentAppViewScreen() {
    }

    public void showUpX5WebView(Object webView, boolean enableVerify) {
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                into.put(key, from.get(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
