// Stand-in for the X5 fork of AgentWeb (com.just.agentweb): cookies and the web cache.
package com.just.agentweb;

import android.content.Context;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.QbSdk;

public final class AgentWebConfig {

    private AgentWebConfig() {
    }

    public static void syncCookie(String url, String cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookies);
        cookieManager.flush();
    }

    public static void clearDiskCache(Context context) {
        QbSdk.clearAllWebViewCache(context, false);
    }
}
