/*
 * Stand-in for the SensorsData analytics SDK (not served): a plain analytics service that lets the
 * app run. Events are recorded in the log (tag "SensorsData") once the SDK is started.
 */
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;

import java.lang.reflect.Method;

/** The SDK's hook around WebView.loadUrl: loads the url in the given web view (system or X5). */
public class JSHookAop {
    public static void loadUrl(View webView, String url) {
        if (webView instanceof android.webkit.WebView) {
            ((android.webkit.WebView) webView).loadUrl(url);
            return;
        }
        try {
            Method loadUrl = webView.getClass().getMethod("loadUrl", String.class);
            loadUrl.invoke(webView, url);
        } catch (Exception e) {
            throw new IllegalArgumentException("not a web view: " + webView, e);
        }
    }
}
