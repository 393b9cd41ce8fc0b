/*
 * Shows a chart web page in an X5 WebView and keeps it in step with LiveChartsData events from
 * EventBus. initRootView finds the WebView, and initView sets its clients and user agent.
 * loadChartsUrl compares the incoming URL's scheme, host and path with the current page. On a
 * match with a positive page it refreshes by JavaScript, otherwise it does a full load through
 * loadUrl, which appends user info first. The fragment listens from onCreate to onDestroy and
 * destroys the WebView there.
 */
package com.i61.draw.common.course.classroom.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.i61.draw.common.course.R;
import com.i61.draw.common.socket.entity.biz.LiveChartsData;
import com.i61.draw.common.web.utils.UrlParamsUtils;
import com.i61.draw.common.web.widget.WebViewX5;
import com.i61.module.log.LogUtil;
import com.just.agentweb.util.SslHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveChartsWebFragment extends LiveStateFragment {
    private static final String TAG = "LiveChartsWebFragment";
    private WebViewX5 webView;

    /**
     * Relies on webView having been assigned in initRootView. SSL errors are handed to SslHelper
     * with the view's context, and the user agent gets " hualalaApp/1.0 " appended after the
     * default string.
     */
    private void initWebView(){
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 添加https兼容
                SslHelper.handleOnReceivedSslError(view.getContext(), handler, null, null, error);
            }
        };
        WebChromeClient webChromeClient = new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        String userAgentString = ua + " hualalaApp/1.0 ";

        webSettings.setUserAgentString(userAgentString);
    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.live_charts_web_fragment,container,false);
        webView = rootView.findViewById(R.id.course_web_view);
        return rootView;
    }

    @Override
    protected void initView() {
        initWebView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (webView != null){
            webView.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadChartsUrl(LiveChartsData chartsData) {
        // Events without a view or a non-empty URL are dropped.
        if (webView == null || chartsData == null || TextUtils.isEmpty(chartsData.getUrl())){
            return;
        }
        LogUtil.i(TAG,"loadChartsUrl:" + chartsData.toString());
        // An empty current URL means nothing is loaded yet, so a full load is the only option.
        if (TextUtils.isEmpty(webView.getUrl())){
            loadUrl(chartsData.getUrl());
        }else {
            Uri uri = Uri.parse(chartsData.getUrl());
            Uri uri2 = Uri.parse(webView.getUrl());
            String url1 = uri.getScheme()+"://"+uri.getHost()+uri.getPath();
            String url2 = uri2.getScheme()+"://"+uri2.getHost()+uri2.getPath();
            // A same page with page > 0 calls refreshUrl('{"page":3}') in place and ignores its
            // result; page 0 or below, or a different path, reloads fully.
            if (url2.equals(url1) && chartsData.getPage() > 0){
                Map<String,Object> params = new HashMap<>();
                params.put("page",chartsData.getPage());
                webView.evaluateJavascript("refreshUrl('" + JSON.toJSONString(params) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                LogUtil.debug(TAG,"url相同执行js:" + JSON.toJSONString(params));
            }else {
                loadUrl(chartsData.getUrl());
            }
        }
    }

    /**
     * Public entry; it does nothing for a missing view or an empty URL. Both calls below receive
     * the URL with user info appended.
     */
    public void loadUrl(String url){
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        String targetUrl = UrlParamsUtils.Companion.appendHllUserInfoForWebUrl(url,mActivity);
        JSHookAop.loadUrl(webView, targetUrl);
        webView.loadUrl(targetUrl);
    }
}
