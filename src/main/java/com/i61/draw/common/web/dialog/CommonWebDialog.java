/*
 * Shows a web page in a dialog sized from the screen width and lets the page call back into native
 * code. onCreate inflates the layout and wires the close button and dismiss listener. It then
 * calls initWebView, which attaches the clients, loads webUrl and registers InterfaceWeb. The page
 * can pass a function name to the OnWebOperateCallback and close the dialog, or ask for the stored
 * access token to be refreshed. The refresh result is pushed back only while the page is still on
 * webUrl's host. onStart reports visibility and resizes the window each time, and onStop destroys
 * the WebView.
 */
package com.i61.draw.common.web.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.i61.draw.common.web.R;
import com.i61.draw.common.web.service.RefreshTokenService;
import com.i61.draw.common.web.utils.CommonSubscribe;
import com.i61.draw.common.web.widget.WebViewX5;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.RefreshTokenResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.log.LogUtil;
import com.just.agentweb.util.SslHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CommonWebDialog extends Dialog {
    private OnWebOperateCallback callback;
    private Activity mActivityContext;
    private String webUrl;
    /**
     * Assigned in onCreate, so it is null before then.
     */
    WebViewX5 webViewX5;
    private ImageView mIvwClose;
    DialogVisibleListener dialogVisibleListener;
    /**
     * Stored unchanged and only exposed through getPopType.
     */
    private String popType;
    private String TAG = "CommonWebDialog";
    private ProgressBar mProgress;

    //弹窗比例
    private float mProportion = 1.0f;

    public CommonWebDialog(@NonNull Activity activity, String webUrl, float proportion, String popType) {
        this(activity, R.style.PopupDialog, webUrl, proportion, popType);
    }

    /**
     * proportion feeds only onStart's height formula, where it must exceed 0.07 for the height to
     * be positive.
     */
    public CommonWebDialog(@NonNull Activity activity, int theme, String webUrl, float proportion, String popType) {
        super(activity, theme);
        this.mActivityContext = activity;
        this.webUrl = webUrl;
        this.mProportion = proportion;
        this.popType = popType;
    }

    private void initWebView() {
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
                // Intermediate progress does nothing. Only at 100 does the page background turn
                // transparent, the progress bar hide and the close button get set visible.
                if (newProgress < 100) {
                } else {
                    // 刷新完成
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                    mIvwClose.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.GONE);
                }
            }

        };
        // The clients are set before loading, so the first page's progress and certificate events
        // reach them.
        webViewX5.setWebViewClient(webViewClient);
        webViewX5.setWebChromeClient(webChromeClient); //设置Web视图
        // Gives the Sensors Data JS bridge the URL just before the WebView's own loadUrl call.
        JSHookAop.loadUrl(webViewX5,webUrl);
        webViewX5.loadUrl(webUrl);
        LogUtil.info(TAG,"load dialog url: "+webUrl);
        mProgress.setVisibility(View.VISIBLE);
        // Page scripts reach InterfaceWeb's @JavascriptInterface methods through the name android.
        webViewX5.addJavascriptInterface(new InterfaceWeb(), "android");
        // Colour 0 is fully transparent ARGB, and the transparent background resource is set as
        // well.
        webViewX5.setBackgroundColor(0);
        webViewX5.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void dismiss() {
        // The close button, goToRenew and any outside caller all end here, so onDismiss fires for
        // each. onClose comes separately from the dismiss listener set in onCreate.
        super.dismiss();
        if (dialogVisibleListener != null) {
            dialogVisibleListener.onVisible(false);
        }
        if(callback != null){
            callback.onDismiss();
        }
    }

    public String getPopType() {
        return popType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_web);
        // A tap outside the window does not close the dialog.
        setCanceledOnTouchOutside(false);
        webViewX5 = findViewById(R.id.webview_x5);
        mIvwClose = findViewById(R.id.ivw_close);
        mProgress = findViewById(R.id.progress_bar);
        mIvwClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        setOnDismissListener(dialog -> {
            if(callback != null){
                callback.onClose();
            }
        });

        // Runs last because initWebView uses webViewX5, mIvwClose and mProgress, which are found
        // above.
        initWebView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialogVisibleListener != null) {
            dialogVisibleListener.onVisible(true);
        }
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The size is recomputed on every start, and the width is 80% of the screen width. For
        // example, a 1080-pixel screen gives 864.
        lp.width = (int) (UiUtils.getScreenWidth() * 0.8);
        // Divides the screen width by proportion minus 0.07. For example, a 1080-pixel screen with
        // proportion 0.75 gives 1080 / 0.68, about 1588 pixels.
        lp.height = (int) (UiUtils.getScreenWidth() / (mProportion - 0.07f));
        window.setAttributes(lp);
    }


    @Override
    protected void onStop() {
        // Dialog runs onCreate only once per instance, so a WebView destroyed here is not rebuilt
        // if the same instance is shown again.
        super.onStop();
        if (webViewX5 != null) {
            webViewX5.destroy();
        }
    }

    /**
     * Returns the dialog for chaining. The listener is consulted at the next onStart or dismiss.
     */
    public Dialog setDialogVisibleListener(DialogVisibleListener dialogVisibleListener) {
        this.dialogVisibleListener = dialogVisibleListener;
        return this;
    }

    public void setOperateCallback(OnWebOperateCallback callback){
        this.callback = callback;
    }

    /**
     * Compares only the hosts, case-insensitively, so a different scheme, port or path still
     * matches. Returns false when no page has loaded, webUrl is null, or either URL has no host.
     */
    private boolean isOriginalHostPage() {
        String current = webViewX5 == null ? null : webViewX5.getUrl();
        if (current == null || webUrl == null) {
            return false;
        }
        String host = Uri.parse(webUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    public class InterfaceWeb {
        @JavascriptInterface
        public void goToRenew(String func) {
            // Hands the page-supplied function name to the callback and then closes the dialog.
            // setOperateCallback must have been called first.
            callback.jsCallBack(func);
            dismiss();
        }

        /**
         * 使用refreshToken刷新accessToken
         */
        @JavascriptInterface
        public void refreshToken(){
            // Builds the request from the stored user's uid, refresh token and account, plus the
            // device id and the area code from getAreaCodeWithOutPlus.
            UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
            String uid = String.valueOf(userInfo.getUid());
            String refreshToken = userInfo.getRefreshToken();
            String userName = userInfo.getAccount();
            String deviceId = DeviceIdUtil.getDeviceId();

            NetWorkManager.getHttpInstance().create(RefreshTokenService.class)
                    .refreshToken(uid,refreshToken,deviceId,userName,UserInfoManager.getInstance().getAreaCodeWithOutPlus())
                    .compose(CommonRxRequestUtil.getCommonRequest())
                    .doOnNext(refreshTokenResponse -> {
                        //更新用户信息
                        RefreshTokenResponse.DataBean data = refreshTokenResponse.getData();
                        // Saves the new tokens only when the response carries data. Doing this in
                        // doOnNext stores them before the value reaches the subscriber.
                        if (data != null) {
                            UserInfoData userInfo1 = UserInfoManager.getInstance().getUserInfo();
                            userInfo1.setRefreshToken(data.getRefreshToken());
                            userInfo1.setRefreshTokenExpire(data.getRefreshTokenExpire());
                            userInfo1.setAccessToken(data.getAccessToken());
                            userInfo1.setAccessTokenExpire(data.getAccessTokenExpire());

                            UserInfoManager.getInstance().saveOrUpdateUserInfo(userInfo1);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(new CommonSubscribe<RefreshTokenResponse>() {
                        @Override
                        public void onSuccess(RefreshTokenResponse refreshTokenResponse) {
                            try {
                                // The reply is dropped if the WebView has since moved to another
                                // host, so the access token only reaches pages on webUrl's host.
                                if (!isOriginalHostPage()) {
                                    return;
                                }
                                // The map is serialised to JSON and inlined as a single-quoted
                                // argument to the page's refreshTokenExecuteResult. Any exception,
                                // such as a response without data, is caught and printed, and the
                                // page then receives nothing.
                                Map<String, Object> resultMap = new HashMap<>();
                                resultMap.put("code", refreshTokenResponse.getCode());
                                resultMap.put("success", true);
                                resultMap.put("msg", "请求成功");
                                resultMap.put("accessToken", refreshTokenResponse.getData().getAccessToken());

                                String jsonString = GsonUtil.toJson(resultMap);
                                webViewX5.evaluateJavascript("refreshTokenExecuteResult('" + jsonString + "')", null);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int code, String errorMessage) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * jsCallBack receives goToRenew's argument, onDismiss is called from dismiss, and onClose is
     * called from the dialog's dismiss listener.
     */
    public interface OnWebOperateCallback{
        void jsCallBack(String func);
        void onClose();
        void onDismiss();
    }

    /**
     * Receives true from onStart and false from dismiss.
     */
    public interface DialogVisibleListener {
        void onVisible(boolean visible);
    }

}
