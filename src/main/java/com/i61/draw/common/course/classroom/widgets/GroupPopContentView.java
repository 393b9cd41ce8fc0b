/*
 * A layout that inflates a container and, when built with an Activity and a URL, loads that URL in
 * an X5 WebView through AgentWeb. Pages can call closeLiveWeb on the object exposed as android,
 * which forwards to the DismissListener set with setDismissListener. Every constructor runs init,
 * but only the Activity constructor assigns the fields that init checks, so views built any other
 * way show an empty container.
 */
package com.i61.draw.common.course.classroom.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.i61.draw.common.course.R;
import com.i61.draw.common.web.websetting.MyWebSetting;
import com.i61.draw.common.web.widget.WebViewX5;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.util.SslHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

public class GroupPopContentView extends ConstraintLayout {

    private FrameLayout mWebViewContainer;

    /**
     * Only the Activity and URL constructor sets these. With any other constructor, initWebView
     * is not run.
     */
    private Activity activity;

    private String webUrl;

    /**
     * Set only when initWebView runs, so it stays null for views built without an Activity.
     */
    private AgentWeb mAgentWeb;

    private AgentWeb.PreAgentWeb mPreAgentWeb;

    private DismissListener mDismissListener;

    public GroupPopContentView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        // Attaches the inflated layout to this view; the web view is later placed into its
        // webViewContainer.
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_group_detail_web, this, true);
        mWebViewContainer = findViewById(R.id.webViewContainer);
        if (activity != null) {
            initWebView();
        }
    }

    private void initWebView() {
        // Only SSL error handling is overridden, and the error is handed to AgentWeb's helper with
        // no extra arguments.
        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                SslHelper.handleOnReceivedSslError(webView.getContext(), sslErrorHandler, null, null, sslError);
            }
        };

        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Below 100 nothing changes. At 100 the page background becomes transparent, and
                // this repeats each time a page finishes loading.
                if (newProgress < 100) {
                    return;
                }
                view.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            }
        };


        // Called from init when an Activity has been set. Fields assigned after init are
        // not visible here.
        mPreAgentWeb = AgentWeb.with(activity)//传入Activity or Fragment
                .setAgentWebParent(mWebViewContainer, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setWebView(new WebViewX5(getContext()))
                .setAgentWebWebSettings(new MyWebSetting())
                .addJavascriptInterface("android", new InterfaceWeb())
                .createAgentWeb()
                .ready();

        mAgentWeb = mPreAgentWeb.go(webUrl);
        // 2: 不使用缓存
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(2);
    }

    public class InterfaceWeb {

        //关闭当前页面
        @JavascriptInterface
        public void closeLiveWeb() {
            // Without a listener the call from the page is ignored.
            if (mDismissListener != null) {
                mDismissListener.onDismiss();
            }
        }
    }

    public void setDismissListener(DismissListener mDismissListener) {
        this.mDismissListener = mDismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public GroupPopContentView(@NonNull Activity activity, String webUrl) {
        super(activity);
        // The fields are assigned before init so that init finds a non-null activity and loads
        // webUrl; calling init first would skip the web view.
        this.activity = activity;
        this.webUrl = webUrl;
        init();
    }

    public GroupPopContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupPopContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GroupPopContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
