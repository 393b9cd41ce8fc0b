// Stand-in for the X5 fork of AgentWeb (com.just.agentweb): registers Java objects with the page.
package com.just.agentweb;

import com.tencent.smtt.sdk.WebView;

public final class JsInterfaceHolder {

    private final WebView mWebView;

    JsInterfaceHolder(WebView webView) {
        mWebView = webView;
    }

    public JsInterfaceHolder addJavaObject(String name, Object object) {
        mWebView.addJavascriptInterface(object, name);
        return this;
    }
}
