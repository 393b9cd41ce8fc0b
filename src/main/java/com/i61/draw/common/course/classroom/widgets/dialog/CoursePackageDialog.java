/*
 * A non-cancelable dialog that hosts a course package page. The page is built with AgentWeb around
 * an X5 web view inside webViewContainer. onCreate wires the close button and builds the page, and
 * the container is made visible once loading reports 100. onStop, and setData before rebuilding
 * with a new URL, each destroy the current AgentWeb and clear its disk cache. Through a bridge
 * named "android", the page can call openBrowser to hand a URL to an external browser chooser.
 */
package com.i61.draw.common.course.classroom.widgets.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.i61.draw.common.course.R;
import com.i61.draw.common.web.websetting.MyWebSetting;
import com.i61.draw.common.web.widget.WebViewX5;
import com.i61.module.log.LogUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.util.SslHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * 课程包
 */
public class CoursePackageDialog extends Dialog {

    private Activity mActivity;
    private FrameLayout mWebViewContainer;
    private String webUrl;

    /**
     * Only the three-argument constructor sets this. Built through the theme constructor, it stays
     * null, and every use is null-checked.
     */
    private OnPopupClickListener onPopupClickListener;

    private AgentWeb mAgentWeb;
    private AgentWeb.PreAgentWeb mPreAgentWeb;
    private ImageView ivClose;

    public CoursePackageDialog(@NonNull Activity activityContext, String webUrl, OnPopupClickListener onPopupClickListener) {
        this(activityContext, R.style.PopupDialog, webUrl);
        this.onPopupClickListener = onPopupClickListener;
    }

    public CoursePackageDialog(@NonNull Activity activityContext, int themeResId, String url) {
        super(activityContext, themeResId);
        this.mActivity = activityContext;
        this.webUrl = url;
    }

    public interface OnPopupClickListener {
        void onPopupClose();
        void onWebLoadingFinish();
    }

    /**
     * A fresh AgentWeb is built on each call. It relies on onCreate having already found
     * mWebViewContainer as the parent.
     */
    private void initWebView(String url) {
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                SslHelper.handleOnReceivedSslError(view.getContext(), handler, null, null, error);
            }
        };

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress < 100) {
                    return;
                }

                // This runs on every progress report of 100, not necessarily once per page.
                if (onPopupClickListener != null) {
                    onPopupClickListener.onWebLoadingFinish();
                }

                mWebViewContainer.setVisibility(View.VISIBLE);
            }


            /**
             * 支持h5拍照上传图片
             */
            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // Only capture requests reach the default chooser. Other picks are answered with
                // no file, so the page can open a chooser again.
                if (fileChooserParams.isCaptureEnabled()){
                    return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
                }else {
                    valueCallback.onReceiveValue(null);
                    return true;
                }
            }

            // 不处理此方式的文件选择
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

            }
        };

        // In the layout params, -1 is MATCH_PARENT for both sizes. A WebViewX5 is supplied so
        // AgentWeb wraps it. ready() followed by go(url) starts the load.
        mPreAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(mWebViewContainer, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(0, 0)
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setWebView(new WebViewX5(mActivity))
                .setAgentWebWebSettings(new MyWebSetting())
                .createAgentWeb()
                .ready();
        mAgentWeb = mPreAgentWeb.go(url);
        // Colour 0 is fully transparent ARGB, applied to both the web view and its parent layout.
        mAgentWeb.getWebCreator().getWebView().setBackgroundColor(0);
        mAgentWeb.getWebCreator().getWebParentLayout().setBackgroundColor(0);
        // 不使用缓存
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(2);
        mAgentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
        // The page calls openBrowser through window.android.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new CoursePkgJsInterface());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_package);
        // Outside taps do not close this dialog; the close button does.
        setCanceledOnTouchOutside(false);
        mWebViewContainer = findViewById(R.id.webViewContainer);
        ivClose = findViewById(R.id.iv_close);
        // The listener is told about the close before the dialog is dismissed.
        ivClose.setOnClickListener(view -> {
            if (onPopupClickListener != null) {
                onPopupClickListener.onPopupClose();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        setOnDismissListener(dialogInterface -> {
            dismiss();
        });
        initWebView(webUrl);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
            // The disk cache is cleared together with destroying the page.
            AgentWebConfig.clearDiskCache(mActivity);
        }
    }

    /**
     * This tears down the current page and builds a new one for url in the same container. It must
     * be called after onCreate has run.
     */
    public void setData(String url) {
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
            AgentWebConfig.clearDiskCache(mActivity);
        }
        initWebView(url);
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // Gravity is applied after super.show(), each time the dialog is shown.
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    class CoursePkgJsInterface {
        @JavascriptInterface
        public void openBrowser(String param) {
            LogUtil.info("js", "JavascriptInterface: openBrowser():" + param);
            // param must be a non-empty JSON object. Non-object JSON makes Gson throw here.
            if (!TextUtils.isEmpty(param) && mActivity != null) {
                Map<String, String> map = new Gson().fromJson(param, Map.class);
                // A missing url key yields the text "null" from String.valueOf, and that text
                // passes this emptiness check.
                if (map != null && !StringUtils.isEmpty(String.valueOf(map.get("url")))) {
                    String urlStr = String.valueOf(map.get("url"));
                    // 要打开的网页url地址
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(urlStr);
                    intent.setData(content_url);
                    ComponentName componentName = intent.resolveActivity(mActivity.getPackageManager());
                    // Both branches start the same chooser. A resolved component only adds the
                    // debug log.
                    if (componentName != null) {
                        LogUtil.debug("Browser", "componentName = " + intent.resolveActivity(mActivity.getPackageManager()).getClassName());
                        mActivity.startActivity(Intent.createChooser(intent, "选择一个浏览器"));
                    } else {
                        mActivity.startActivity(Intent.createChooser(intent, "选择一个浏览器"));
                    }
                }
            }
        }
    }

}
