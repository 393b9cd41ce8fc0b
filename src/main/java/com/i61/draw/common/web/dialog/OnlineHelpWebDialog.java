/*
 * Shows a web page inside a dialog sized to 70% by 85% of the screen. The page is loaded through
 * AgentWeb into a container frame, and the close button is revealed once loading reaches 100. File
 * chooser requests from the page are kept in static callbacks and gated on storage permission,
 * then answered by an image picker started on the host activity. The activity must forward its
 * results to the static onActivityResult, which delivers the chosen Uris and clears the callback.
 * onStop destroys the web instance, and setScaleAnimation shrinks the window toward a target view
 * before dismissing.
 */
package com.i61.draw.common.web.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.web.R;
import com.i61.draw.common.web.websetting.MyWebSetting;
import com.i61.draw.common.web.widget.WebViewX5;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.util.pictureselector.PictureSelectorExtKt;
import com.i61.module.base.widget.dialog.MessageDialog;
import com.i61.module.log.LogUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.util.SslHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

/**
 * 在线帮助H5页面
 */
public class OnlineHelpWebDialog extends Dialog {
    /**
     * Optional receiver for hint and close taps; it may stay null, and each call site checks it
     * first.
     */
    private DialogClickListener dialogClickListener;
    private View mRootView;
    private ImageView mIvwClose;
    private ImageView mIvwHint;
    private String TAG = "OnlineHelpWebDialog";


    /**
     * Prepared by initWebView; calling go(webUrl) on it yields mAgentWeb.
     */
    private AgentWeb.PreAgentWeb mPreAgentWeb;
    /**
     * Host activity used for permission requests and to start the picker, so the picker result
     * arrives in that activity's onActivityResult.
     */
    private Activity mActivityContext;
    /**
     * Null until onCreate runs initWebView; onStop checks for null before destroying it.
     */
    private AgentWeb mAgentWeb;
    private String webUrl;

    public OnlineHelpWebDialog(@NonNull Activity context, String webUrl) {
        this(context, R.style.PopupDialog, webUrl);
    }

    public OnlineHelpWebDialog(@NonNull Activity context, int themeResId, String webUrl) {
        super(context, themeResId);
        mActivityContext = context;
        this.webUrl = webUrl;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Same as isShowing; setScaleAnimation uses it to skip the animation when the dialog is not on
     * screen.
     */
    public boolean isShow() {
        return isShowing();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_online_help_web);
        // Taps outside the dialog do not close it, so the close button, the back key or code must
        // do so.
        setCanceledOnTouchOutside(false);
        mRootView = findViewById(R.id.root_view);
        mWebViewContainer = findViewById(R.id.webViewContainer);
        mIvwClose = findViewById(R.id.ivw_close);
        mIvwHint = findViewById(R.id.ivw_hint);
        // A hint tap only notifies the listener; the dialog stays open.
        mIvwHint.setOnClickListener(v -> {
            if (dialogClickListener != null) {
                dialogClickListener.dialogHint();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The listener is told before dismiss runs, so it still sees the dialog as showing.
        mIvwClose.setOnClickListener(v -> {
            if (dialogClickListener != null) {
                dialogClickListener.dialogDismiss();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setOnDismissListener(dialog -> {
            dismiss();
        });
        // Runs after the views are found, because the web callbacks use mWebViewContainer and
        // mIvwClose.
        initWebView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart, so it is applied each time the window starts. For example, a
        // 1920 by 1080 screen gives 1344 by 918, with the casts truncating any fraction.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (UiUtils.getScreenWidth() * 0.7);
        attributes.height = (int) (UiUtils.getScreenHeight() * 0.85);
        window.setAttributes(attributes);
    }
    public interface DialogClickListener {

        void dialogHint();

        void dialogDismiss();
    }

    /**
     * Tears down the web view and clears AgentWeb's disk cache when the dialog stops, so the
     * loaded page leaves no cached files behind.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (null != mAgentWeb) {
            mAgentWeb.destroy();
            AgentWebConfig.clearDiskCache(mActivityContext);
        }
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }


    /**
     * Called from both file chooser hooks. With permission already granted it opens the picker at
     * once; otherwise it shows a rationale dialog first. Every path that does not reach the picker
     * calls onActivityResult with RESULT_CANCELED, so the pending file callback receives null and
     * is cleared.
     */
    private void checkPermission() {
        if (!XXPermissions.isGranted(mActivityContext, PictureSelectorExtKt.getReadWritePermissions())) {
            new MessageDialog(mActivityContext)
                    .setMessage("彩虹画室需要存储权限，以便您选择相册图片")
                    .setConfirm("授权")
                    .setCancel("以后再说")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            XXPermissions.with(mActivityContext)
                                    .permission(PictureSelectorExtKt.getReadWritePermissions())
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                                            // all is false on a partial grant, which is handled
                                            // the same as a denial.
                                            if (all) {
                                                openImageFile();
                                            } else {
                                                ToastUtils.show("无法正常获取图片,请去设置打开权限后操作!");
                                                OnlineHelpWebDialog.onActivityResult(REQUEST_CODE_ALBUM, Activity.RESULT_CANCELED, null);
                                            }
                                        }

                                        @Override
                                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                                            ToastUtils.show("无法正常获取图片,请去设置打开权限后操作!");
                                            OnlineHelpWebDialog.onActivityResult(REQUEST_CODE_ALBUM, Activity.RESULT_CANCELED, null);
                                        }
                                    });
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            OnlineHelpWebDialog.onActivityResult(REQUEST_CODE_ALBUM, Activity.RESULT_CANCELED, null);
                        }
                    })
                    .show();
        } else {
            openImageFile();
        }
    }

    /**
     * AgentWeb attaches its web view here with -1 by -1, which is MATCH_PARENT on both axes.
     */
    private FrameLayout mWebViewContainer;

    private void initWebView() {
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
                // SSL errors are handed to SslHelper with the view's context and the handler that
                // must proceed or cancel.
                SslHelper.handleOnReceivedSslError(view.getContext(), handler, null, null, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {

                LogUtil.info(TAG,"shouldOverrideUrlLoading justCustomer 1: " + true + ", url: " + request.getUrl().toString());

                // Only the scheme is compared, after lowercasing, so "TEL:123" dials as well.
                String url = Uri.parse(request.getUrl().toString()).getScheme();
                if (url != null && !StringUtils.isEmpty(url) && "tel".equals(url.toLowerCase())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    // NEW_TASK lets startActivity work even when the view's context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                    return true;
                }

                // Below API 26 URLs matching justCustomer are loaded manually and consumed, and all
                // others are blocked, as in the newer branch.
                if (Build.VERSION.SDK_INT < 26) {
                    final boolean justCustomer = SslHelper.justCustomer(request.getUrl().toString());
                    if (justCustomer) {
                        final String url1 = request.getUrl().toString();
                        JSHookAop.loadUrl(view, url1);
                        view.loadUrl(url1);
                        return true;
                    }
                    return true;
                } else {
                    // On API 26 and above, an accepted URL is loaded explicitly and false is
                    // returned, so the WebView also goes on with the navigation. A rejected URL
                    // returns true and is dropped.
                    final boolean justCustomer = SslHelper.justCustomer(request.getUrl().toString());
                    if (justCustomer) {
                        final String url1 = request.getUrl().toString();
                        JSHookAop.loadUrl(view, url1);
                        view.loadUrl(url1);
                        return false;
                    }
                    return true;
                }
            }
        };
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Earlier progress values return early, so a page that never finishes keeps the
                // close button in its layout state.
                if(newProgress < 100) {
                    return;
                }

                view.setBackgroundColor(ContextCompat.getColor(getContext(),android.R.color.transparent));
                mIvwClose.setVisibility(View.VISIBLE);

            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Capture requests fall back to the default handling. For any other request the
                // callback is stored, and true tells the WebView the app will answer it later
                // through onActivityResult.
                if (fileChooserParams.isCaptureEnabled()) {
                    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
                mUploadCallbackAboveL = filePathCallback;
                checkPermission();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Older single-Uri hook; it is stored and answered through the same permission and
                // picker path.
                mUploadMessage = valueCallback;
                checkPermission();
            }
        };
        // Builds AgentWeb with a custom web view filling the container, the default progress
        // indicator and the custom settings. ready() prepares it, and go() starts loading.
        mPreAgentWeb = AgentWeb.with(mActivityContext)
                .setAgentWebParent(mWebViewContainer, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setWebView(new WebViewX5(mActivityContext))
                .setAgentWebWebSettings(new MyWebSetting())
                .createAgentWeb()
                .ready();
        mAgentWeb = mPreAgentWeb.go(webUrl);
        // Set after go, so the cache mode applies to the web view already created, and later loads
        // skip the HTTP cache.
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }


    /**
     * Shared by the picker launch and the result check; the host activity must pass results with
     * this code on to onActivityResult.
     */
    public final static int REQUEST_CODE_ALBUM = 1001;
    /**
     * These are static so the static onActivityResult can reach them. Each is set by a chooser
     * request and reset to null once answered.
     */
    private static ValueCallback<Uri> mUploadMessage;
    private static ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Other request codes are ignored, and so is a call with nothing pending. The array callback
     * takes precedence; the single-Uri callback gets data.getData(), or null when the result is
     * not OK.
     */
    public static void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_CODE_ALBUM) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            // For example, RESULT_CANCELED with a non-null intent still gives null.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void onActivityResultAboveL(final int requestCode, final int resultCode, final Intent intent) {
        if (requestCode != REQUEST_CODE_ALBUM || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            final boolean urls = intent != null;
            if (urls) {
                String dataString = intent.getDataString();
                final ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        final ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // Delivers null for a cancel and clears the field, so the next chooser request starts
        // clean.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    private void openImageFile() {
        // Asks for any openable image through a chooser, started from the host activity so the
        // result returns there with REQUEST_CODE_ALBUM.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        mActivityContext.startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_CODE_ALBUM);
    }

    /**
     * Moves and shrinks the whole dialog window from its root view's centre toward the centre of
     * view over 500 ms while fading out. It then fades and scales view in over 200 ms and
     * dismisses the dialog. Nothing happens if view is null or the dialog is hidden.
     */
    public void setScaleAnimation(View view) {
        if (view == null) {
            return;
        }
        if (!isShow()) {
            return;
        }
        //目标控件的中心位置
        View decorView = getWindow().getDecorView();
        // The width and height halves use integer division, so a view at x 100 with width 45 gives
        // toX 122.0.
        float toX = view.getX() + view.getWidth() / 2;
        float toY = view.getY() + view.getHeight() / 2;

        //对话框的初始中心位置
        float fromX = mRootView.getX() + mRootView.getWidth() / 2f;
        float fromY = mRootView.getY() + mRootView.getHeight() / 2f;


        // The shift is target centre minus dialog centre; for example, toX 122 and fromX 540 move
        // the window by -418.
        ObjectAnimator valueAnimatorTx = ObjectAnimator.ofFloat(decorView, "translationX", 0f, toX - fromX);
        ObjectAnimator valueAnimatorTy = ObjectAnimator.ofFloat(decorView, "translationY", 0f, toY - fromY);
        //比例动画
        ObjectAnimator valueAnimatorScaleX = ObjectAnimator.ofFloat(decorView, "scaleX", 1f, 0.7f, 0.4f, 0.2f, 0.0f);
        ObjectAnimator valueAnimatorScaleY = ObjectAnimator.ofFloat(decorView, "scaleY", 1f, 0.7f, 0.4f, 0.2f, 0.0f);

        ObjectAnimator valueAnimatorAlpha = ObjectAnimator.ofFloat(decorView, "alpha", 1f, 0f);
        AnimatorSet valueAnimatorSet = new AnimatorSet();
        // 合并动画集合
        valueAnimatorSet.playTogether(valueAnimatorTx, valueAnimatorTy, valueAnimatorScaleX, valueAnimatorScaleY, valueAnimatorAlpha);
        valueAnimatorSet.setDuration(500);
        //动画监听
        valueAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                //第二轮动画：目标控件缩放淡入显示
                view.setVisibility(View.VISIBLE);
                view.setAlpha(0f);
                view.setClickable(true);

                ObjectAnimator sx = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f);
                ObjectAnimator sy = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                AnimatorSet ansy = new AnimatorSet();
                ansy.playTogether(sx, sy, alpha);
                ansy.setDuration(200);
                ansy.start();
                // Dismiss runs right after the fade-in starts; that animation runs on the target
                // view, not on the dialog.
                dismiss();
            }


            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });

        valueAnimatorSet.start();
    }
}
