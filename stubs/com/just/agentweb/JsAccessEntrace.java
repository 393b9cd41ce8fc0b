// Stand-in for the X5 fork of AgentWeb (com.just.agentweb): calls a JS function of the page with
// string arguments and hands its return value to an optional callback.
package com.just.agentweb;

import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

public final class JsAccessEntrace {

    private final WebView mWebView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    JsAccessEntrace(WebView webView) {
        mWebView = webView;
    }

    public void quickCallJs(String method) {
        quickCallJs(method, (ValueCallback<String>) null);
    }

    public void quickCallJs(String method, String... params) {
        quickCallJs(method, null, params);
    }

    public void quickCallJs(String method, ValueCallback<String> callback, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                js.append(params[i] == null ? "null" : quote(params[i]));
            }
        }
        js.append(')');
        final String script = js.toString();
        // The web view may only be touched on the main thread; the bridge calls come on another.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mWebView.evaluateJavascript(script, callback);
        } else {
            mHandler.post(() -> mWebView.evaluateJavascript(script, callback));
        }
    }

    private static String quote(String value) {
        StringBuilder sb = new StringBuilder("'");
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\'': sb.append("\\'"); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default: sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }
}
