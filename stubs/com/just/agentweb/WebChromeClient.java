// Stand-in for the X5 fork of AgentWeb (com.just.agentweb): its WebChromeClient on X5 types; it
// drives AgentWeb's default progress indicator.
package com.just.agentweb;

import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebView;

public class WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {

    ProgressBar mIndicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mIndicator != null) {
            mIndicator.setProgress(newProgress);
            mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
