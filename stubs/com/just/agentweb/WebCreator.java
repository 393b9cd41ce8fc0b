// Stand-in for the X5 fork of AgentWeb (com.just.agentweb): hands out the web view it built.
package com.just.agentweb;

import com.tencent.smtt.sdk.WebView;

public final class WebCreator {

    private final WebView mWebView;

    WebCreator(WebView webView) {
        mWebView = webView;
    }

    public WebView getWebView() {
        return mWebView;
    }
}
