/*
 * Common base for the app's activities that builds each screen through a fixed sequence of
 * template hooks, styles the status bar and lays a full-window eye-care tint view over the
 * content. onCreate calls initRootView and sets its view as content, then adds the tint overlay.
 * It then runs both initData variants, initView and initListener in that order. It also routes
 * activity results to per-call callbacks through random request codes, keeps at most one loading
 * dialog and releases the presenter on destroy. On two checked device brands it stores a
 * Configuration and reapplies it on later resumes.
 */
package com.i61.module.base.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.i61.module.base.R;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.util.ActivityUtil;
import com.i61.module.base.util.EyeCareColorUtil;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.i61.module.base.widget.dialog.LoadingDialog;
import com.i61.module.log.LogUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Random;

/**
 * Base Activity
 */
public abstract class BaseActivity<P extends IPresenter> extends RxAppCompatActivity {
    /**
     * Must return the content view; it is called in onCreate before initData and the other hooks,
     * so anything those hooks set is not yet available here.
     */
    protected abstract View initRootView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void initView();

    protected ImmersionBar mImmersionBar;

    /**
     * Pending result callbacks keyed by request code, created on first use; each entry is removed
     * once its result arrives.
     */
    private SparseArray<OnActivityCallback> mActivityCallbacks;

    public Context mContext;
    protected Application mApplication;

    /**
     * Intent extra read by ActivityLifecycle; when it is true, the activity is not added to the
     * ActivityManager.
     */
    public static final String IS_NOT_ADD_ACTIVITY_LIST = "is_add_activity_list";

    private final String TAG = "BaseActivity";

    public LoadingDialog mLoadingDialog;
    public P mPresenter;
    protected View mRootView;
    public FrameLayout eyeCareView;
    /**
     * Set once a configuration change is seen on the checked brands and never cleared; after that,
     * onResume stops reapplying the stored Configuration.
     */
    private boolean mConfigurationChange = false;

    private Configuration mConfiguration;

    private void initEye() {
        // Created before the color is chosen so that openEye and closeEye find a non-null view; it
        // is added after setContentView, so it sits above the root view across the whole window.
        eyeCareView = new FrameLayout(this);
        if (DLConstant.IS_EYE_CARE_OPEN) {
            openEye();
        } else {
            closeEye();
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().addContentView(eyeCareView, params);
    }

    public void closeEye() {
        if (eyeCareView != null)
            eyeCareView.setBackgroundColor(Color.TRANSPARENT);
    }

    protected void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (mActivityCallbacks != null) {
            // Only request codes issued by the callback overloads below have an entry; a match is
            // delivered once, removed, and returns without calling super.
            OnActivityCallback activityCallback = mActivityCallbacks.get(requestCode);
            if (activityCallback != null) {
                activityCallback.onActivityResult(resultCode, data);
                mActivityCallbacks.remove(requestCode);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On the two checked brands, the new Configuration is kept and pushed back into the
        // Resources, which also stops onResume from reapplying an older one.
        if (DeviceInfoUtil.getDeviceBrand().equals("Xiaomi") || DeviceInfoUtil.getDeviceBrand().equals("Redmi")) {
            if (newConfig != null) {
                mConfigurationChange = true;
                mConfiguration = newConfig;
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                getResources().updateConfiguration(mConfiguration, displayMetrics);
            }
        }
        UiUtils.disabledDisplayDpiChange(getResources());
    }

    @Override
    @Nullable
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = getApplication();
        mContext = this;

        Drawable background = getResources().getDrawable(R.drawable.bg_white);
        getWindow().setBackgroundDrawable(background);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.
                statusBarDarkFont(true).
                hideBar(BarHide.FLAG_SHOW_BAR).
                barColor(R.color.text_white).
                fitsSystemWindows(true).init();
        // Content must exist before initEye adds the overlay on top of it; after that, initData()
        // runs, then initData(savedInstanceState), then initView and initListener.
        mRootView = initRootView();
        setContentView(mRootView);
        initEye();
        initData();
        initData(savedInstanceState);
        initView();
        initListener();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The presenter gets its onDestroy before the reference is dropped; a presenter that
            // was never assigned is skipped.
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
        mApplication = null;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mConfiguration = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.debug(TAG, "onPause time " + System.currentTimeMillis());
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Rechecked on restart so that a change to the eye-care setting made while this activity
        // was stopped shows when it returns.
        if (DLConstant.IS_EYE_CARE_OPEN) {
            openEye();
        } else {
            closeEye();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.debug(TAG, "onResume time " + System.currentTimeMillis());
        if (DeviceInfoUtil.getDeviceBrand().equals("Xiaomi") || DeviceInfoUtil.getDeviceBrand().equals("Redmi")) {
            // The first resume only captures the current Configuration; later resumes reapply that
            // captured one unless a configuration change has been recorded.
            if (mConfiguration != null) {
                if (!mConfigurationChange) {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    getResources().updateConfiguration(mConfiguration, displayMetrics);
                }
            } else {
                mConfiguration = getResources().getConfiguration();
            }
        }
        UiUtils.disabledDisplayDpiChange(getResources());
    }

    public void openEye() {
        if (eyeCareView != null)
            eyeCareView.setBackgroundColor(EyeCareColorUtil.getFilterColor(15));
    }

    protected LoadingDialog showLoadingDialog(String message) {
        // Only one dialog is kept: a showing one is dismissed and replaced by a new dialog that
        // carries the new message.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        mLoadingDialog = new LoadingDialog(this, message);
        // The dialog is shown only while ActivityUtil.isFinish reports false, but it is stored and
        // returned either way, so a caller may get a dialog that was never shown.
        if (!ActivityUtil.isFinish(this)) {
            mLoadingDialog.show();
        }
        return mLoadingDialog;
    }

    public void startActivityForResult(Class<? extends Activity> clazz, OnActivityCallback callback) {
        startActivityForResult(new Intent(this, clazz), null, callback);
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    @SuppressLint({"RestrictedApi"})
    public void startActivityForResult(Intent intent, @Nullable Bundle options, OnActivityCallback callback) {
        if (mActivityCallbacks == null) {
            mActivityCallbacks = new SparseArray<>(1);
        }
        // 随机生成请求码，用于在回调时找到对应的 callback
        int requestCode = new Random().nextInt((int) Math.pow(2, 16));
        mActivityCallbacks.put(requestCode, callback);
        // Calls the framework overload that takes an int request code; the result comes back
        // through onActivityResult above, which looks the callback up by this code.
        startActivityForResult(intent, requestCode, options);
    }

    /**
     * 跳回调意图类<br>
     */
    public interface OnActivityCallback {
        /**
         * 意图返回结果回调
         */
        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
