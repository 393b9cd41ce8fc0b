/*
 * Shows a single web page whose URL and title are passed in the launch intent. launch starts the
 * activity, initData reads the extras, and initView configures the WebView and then loads the URL.
 * The installed client times page loads and reports errors to WebEventListenerInner. It replaces
 * the page with a bundled asset page on main-frame load errors and on SSL errors. Links with a
 * scheme other than http or https are not loaded. Back steps through the web history before
 * finishing, and the title bar always shows the passed title rather than the page's own title.
 */
package com.i61.draw.common.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.i61.draw.common.web.listener.WebEventListenerInner;
import com.i61.module.base.base.BaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.HashMap;

public class PrivacyPolicyWebActivity extends BaseActivity {

    /**
     * Intent extra keys shared by launch, which writes them, and initData, which reads them.
     */
    private static final String EXTRA_TARGET_URL = "extra_target_url";
    private static final String EXTRA_TARGET_TITLE = "extra_target_title";
    /**
     * Bundled fallback page loaded in place of a page that failed.
     */
    private static final String LOCAL_URL = "file:///android_asset/privacypolicy.htm";
    private WebView webView;
    private String mUrl;
    private String mTitle;
    private TextView tvw_title;


    /**
     * Only http and https URLs count as openable, so a file: URL such as LOCAL_URL returns false.
     */
    private boolean canOpenWithWebView(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"));
    }

    /**
     * An empty URL returns without starting anything. FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start this activity.
     */
    public static void launch(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, PrivacyPolicyWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TARGET_URL, url);
        intent.putExtra(EXTRA_TARGET_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Both values are null when the activity is started without these extras.
        mUrl = getIntent().getStringExtra(EXTRA_TARGET_URL);
        mTitle = getIntent().getStringExtra(EXTRA_TARGET_TITLE);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tvw_back).setOnClickListener(v ->{
            onBackPressed();
            // The click is recorded for tracking after the back navigation runs.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_visitor_web, null, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        tvw_title = findViewById(R.id.tvw_title);
        webView = findViewById(R.id.webViewContainer);
        // All settings are applied before the first loadUrl at the end of this method.
        WebSettings webSettings = webView.getSettings();
        // Mixed content is blocked from 5.0 up; hardware layers are used from 4.4 up and software
        // layers below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /**
             * 用于设置WebView中内容的混合模式,在Android 5.0之后，默认不允许加载Http与Https混合内容，需要设置webview允许其加载混合网络协议内容
             * 三种模式
             * 0，MIXED_CONTENT_ALWAYS_ALLOW：WebView允许从任何来源加载内容，即使来源是不安全的
             * 1，MIXED_CONTENT_NEVER_ALLOW：(default)不允许Https加载Http的内容，即不允许从安全的来源去加载一个不安全的内容
             * 2，MIXED_CONTENT_COMPATIBILITY_MODE：当涉及到混合式内容时，WebView会试图去兼容最新Web浏览器的风格
             */
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); // 启用内置缩放装置
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true); // 启用JS脚本
        webSettings.setGeolocationEnabled(true);

          webSettings.setBlockNetworkImage(false); //自动点用的网络负载的图片(包括图片, js)

        WebViewClient webViewClient = new WebViewClient() {
            // Start times are keyed by URL and removed on finish, so each recorded start is
            // reported at most once. A finish for a URL with no recorded start reports nothing.
            private HashMap<String, Long> mTimes = new HashMap<>();
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Long start = mTimes.remove(url);
                if (start != null) {
                    // Reports the URL, its start time and the elapsed milliseconds, for example a
                    // start at 1000 and a finish at 1350 give 350.
                    WebEventListenerInner.Companion.getWebEventListenerInner().onPageFinished(url, start, System.currentTimeMillis() - start);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mTimes.put(url, System.currentTimeMillis());
            }

            // This callback is used on API 23 and above. Every resource error is reported, but
            // only a main-frame error replaces the page with the local asset.
            @RequiresApi(api = 23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                WebEventListenerInner.Companion.getWebEventListenerInner()
                        .onReceivedError(view.getUrl(),
                                error.getErrorCode(),
                                error.getDescription().toString());
                if (!request.isForMainFrame()) {
                    return;
                }
                JSHookAop.loadUrl(view, LOCAL_URL);
                view.loadUrl(LOCAL_URL);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling refuses the failing connection; the local page is then shown instead.
                handler.cancel();
                JSHookAop.loadUrl(view, LOCAL_URL);
                view.loadUrl(LOCAL_URL);
            }


            @Override
            public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
                super.onTooManyRedirects(view, cancelMsg, continueMsg);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                 String targetUrl = url;
                boolean isLocal = canOpenWithWebView(targetUrl);
                return !isLocal;
            }


            // Applies the same rule to the request-based callback used on API 24 and above.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url;
               url = request.getUrl().toString();
                boolean isLocal = canOpenWithWebView(url);
                return !isLocal;
            }

            // Legacy error callback. From API 23 it only reports the error and returns, because
            // the request-based overload handles the fallback there.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebEventListenerInner.Companion.getWebEventListenerInner().onReceivedError(view.getUrl(), errorCode, description);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                JSHookAop.loadUrl(view, LOCAL_URL);
                view.loadUrl(LOCAL_URL);
            }
        };


        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Applies the JavaScript setting again once loading reaches 100 percent.
                if (newProgress == 100) {
                    view.getSettings().setJavaScriptEnabled(true);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is ignored, and the title from the intent is shown instead.
                tvw_title.setText(mTitle);
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        JSHookAop.loadUrl(webView, mUrl);
        webView.loadUrl(mUrl);

    }


    @Override
    public void onBackPressed() {
        // Goes back in the web history while there is one, and closes the activity only when there
        // is nothing left to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is destroyed after the base class cleanup, and only if the view was
            // found.
            webView.destroy();
        }
    }

}
