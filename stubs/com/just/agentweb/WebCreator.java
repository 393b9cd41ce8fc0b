// Stand-in for the X5 fork of AgentWeb (com.just.agentweb): hands out the web view it built.
package com.just.agentweb;

import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebView;

public final class WebCreator {

    private final WebView mWebView;
    private final FrameLayout mWebParentLayout;

    WebCreator(WebView webView, FrameLayout webParentLayout) {
        mWebView = webView;
        mWebParentLayout = webParentLayout;
    }

    /** The layout that holds the web view (and its progress line). */
    public FrameLayout getWebParentLayout() {
        return mWebParentLayout;
    }

    public WebView getWebView() {
        return mWebView;
    }
}
