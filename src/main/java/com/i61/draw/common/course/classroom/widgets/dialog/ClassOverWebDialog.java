/*
 * Shows a web page in an X5 WebView inside a dialog that lets the page close it through a
 * JavaScript bridge. onCreate inflates the layout, sets up the web view, and loads the URL given
 * at construction. onStart sizes the window from the screen width, and onStop destroys the web
 * view. When the page calls closeLiveWeb, the DialogCallBack's onExit runs; the dialog does not
 * dismiss itself there.
 */
package com.i61.draw.common.course.classroom.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.i61.draw.common.course.R;
import com.i61.draw.common.web.widget.WebViewX5;
import com.i61.module.base.util.UiUtils;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.util.SslHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

/**
 * 直播 网页dialog
 */
public class ClassOverWebDialog extends Dialog {

    private Activity mActivityContext;
    private String webUrl;
    /**
     * This is optional. When it is null, a closeLiveWeb call from the page does nothing.
     */
    private DialogCallBack mDialogCallBack;
    private WebViewX5 mWebView;

    public ClassOverWebDialog(@NonNull Activity activityContext, String webUrl) {
        this(activityContext, R.style.PopupDialog, webUrl);
    }

    public ClassOverWebDialog(@NonNull Activity activityContext, int themeResId, String url) {
        super(activityContext, themeResId);
        this.mActivityContext = activityContext;
        this.webUrl = url;
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        this.mDialogCallBack = dialogCallBack;
    }

    public interface DialogCallBack {
        void onExit();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_class_over_web);
        // Unlike the course package dialog, a tap outside closes this one.
        setCanceledOnTouchOutside(true);
        mWebView = findViewById(R.id.web_view);
        setOnDismissListener(dialogInterface -> {
            dismiss();
        });
        initWebView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 65% of the screen and height is 65% of that width. On a 1920px-wide screen that
        // gives 1248px by 811px, since 1248 × 0.65 = 811.2 and it is truncated.
        params.width = (int) (UiUtils.getScreenWidth() * 0.65);
        params.height = (int) (params.width * 0.65);
        window.setAttributes(params);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWebView != null) {
            // The web view is released whenever the dialog stops.
            mWebView.destroy();
        }
    }

    private void initWebView() {
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors are passed to SslHelper with the view's own context. The two middle
                // arguments are null.
                SslHelper.handleOnReceivedSslError(view.getContext(), handler, null, null, error);
            }

        };

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The background is reset to transparent only once loading reports 100; earlier
                // progress updates return without touching it.
                if (newProgress < 100) {
                    return;
                }
                view.setBackgroundColor(ContextCompat.getColor(ClassOverWebDialog.this.getContext(), android.R.color.transparent));
            }
        };


        // 设置WebView 背景设为透明色
        mWebView.setBackground(null);
        mWebView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString().concat(" hualalaApp/1.0 "));//与客户端交互js的一个agent字段
        // Under the name "android", the page reaches the bridge as window.android.closeLiveWeb().
        mWebView.addJavascriptInterface(new InterfaceWeb(), "android");
        JSHookAop.loadUrl(mWebView, webUrl);
        mWebView.loadUrl(webUrl);

    }

    public class InterfaceWeb {
        @JavascriptInterface
        public void closeLiveWeb() {
            // Only the callback is notified. The code that receives it decides whether to dismiss.
            if (mDialogCallBack != null) {
                mDialogCallBack.onExit();
            }
        }
    }

}
