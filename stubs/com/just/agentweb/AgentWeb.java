// Stand-in for the X5 fork of AgentWeb (com.just.agentweb, a local library module that is not
// published): builds a Tencent X5 WebView into a parent layout, applies the settings, clients and
// JS objects, and loads the url. Only the members the app calls.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.tencent.smtt.sdk.WebView;

public final class AgentWeb {

    private final WebView mWebView;
    private final ViewGroup mParent;
    private final FrameLayout mFrame;
    private final JsAccessEntrace mJsAccessEntrace;
    private final JsInterfaceHolder mJsInterfaceHolder;
    private final WebCreator mWebCreator;

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.activity;
        mWebView = builder.webView != null ? builder.webView : new WebView(activity);
        mParent = builder.parent;
        mFrame = new FrameLayout(activity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        if (builder.useIndicator) {
            // The progress line is a plain horizontal ProgressBar that jumps to each value, while
            // the real AgentWeb draws its own animated WebIndicator.
            ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (builder.indicatorColor != 0) {
                indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            }
            mFrame.addView(indicator, new FrameLayout.LayoutParams(-1, (int) (builder.indicatorHeightDp * activity.getResources().getDisplayMetrics().density)));
            if (builder.chromeClient != null) {
                builder.chromeClient.mIndicator = indicator;
            }
        }
        mParent.addView(mFrame, builder.layoutParams);
        // With no settings given, the web view keeps the X5 defaults, so JavaScript stays off; the
        // real AgentWeb applies its default settings, which turn JavaScript on.
        if (builder.settings != null) {
            builder.settings.toSetting(mWebView);
        }
        mWebView.setWebViewClient(builder.viewClient != null ? builder.viewClient : new WebViewClient());
        mWebView.setWebChromeClient(builder.chromeClient != null ? builder.chromeClient : new WebChromeClient());
        mJsAccessEntrace = new JsAccessEntrace(mWebView);
        mJsInterfaceHolder = new JsInterfaceHolder(mWebView);
        for (java.util.Map.Entry<String, Object> entry : builder.javaObjects.entrySet()) {
            mJsInterfaceHolder.addJavaObject(entry.getKey(), entry.getValue());
        }
        mWebCreator = new WebCreator(mWebView, mFrame);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    /** Goes one page back in the web view's history; false when there is none. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        mParent.removeView(mFrame);
        mFrame.removeAllViews();
        mWebView.destroy();
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private int indicatorColor;
        private int indicatorHeightDp = 3;
        private final java.util.Map<String, Object> javaObjects = new java.util.LinkedHashMap<>();
        private WebChromeClient chromeClient;
        private WebViewClient viewClient;
        private WebView webView;
        private IAgentWebSettings settings;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.layoutParams = lp;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            useIndicator = true;
            return this;
        }

        /** A progress line in the colour (0: the theme's), heightDp high (0: hidden). */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            useIndicator = true;
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder addJavascriptInterface(String name, Object object) {
            javaObjects.put(name, object);
            return this;
        }

        public AgentBuilder closeIndicator() {
            useIndicator = false;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            viewClient = client;
            return this;
        }

        public AgentBuilder setWebView(WebView view) {
            webView = view;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings webSettings) {
            settings = webSettings;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            if (parent == null) {
                throw new NullPointerException("ViewGroup is null, please check setAgentWebParent");
            }
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** The built AgentWeb before its first url: {@link #go} loads it. */
    public static final class PreAgentWeb {
        private final AgentWeb mAgentWeb;
        private boolean mReady;

        private PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            mReady = true;
            return this;
        }

        public AgentWeb go(String url) {
            if (!mReady) {
                ready();
            }
            if (url != null && !url.isEmpty()) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }

        public AgentWeb get() {
            return mAgentWeb;
        }
    }
}
