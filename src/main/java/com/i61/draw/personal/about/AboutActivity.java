/*
 * Shows the app's about screen with the installed version, runs an update check and install, and
 * holds a hidden switch for the H5 cache setting. Tapping the update row calls
 * SplashPresenter.checkUpdate, and its outcome comes back through the SplashContract.View
 * callbacks, which either toast that no update exists or open an UpdateVersionDialog. Accepting
 * the dialog opens an ApkDialog and starts DownLoadApkPresenter, whose DownLoadListener callbacks
 * feed progress into that dialog and pass the finished file back to SplashPresenter for
 * installation. The H5 cache flag lives in MmkvUtil and is read and written by two click
 * listeners.
 */
package com.i61.draw.personal.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.entity.ZipSplashDeviceBean;
import com.i61.draw.common.network.downLoadApk.DownLoadApkPresenter;
import com.i61.draw.common.network.downLoadApk.DownLoadListener;
import com.i61.draw.common.widget.dialog.ApkDialog;
import com.i61.draw.common.widget.dialog.UpdateVersionDialog;
import com.i61.draw.live.R;
import com.i61.draw.splash.SplashContract;
import com.i61.draw.splash.SplashPresenter;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.util.MmkvUtil;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.Arrays;

public class AboutActivity extends BaseActivity implements SplashContract.View, DownLoadListener {
    private TextView mTvwTitle;
    private TextView mTvwBack;
    private TextView mTvwVersion;
    private RelativeLayout mRlUpdate;
    private TextView mH5Cache;
    private TextView mClearH5Cache;
    /**
     * Both presenters are built at field initialisation with this activity as their view or
     * listener, so they exist before initView and initListener run.
     */
    private SplashPresenter mPresenter = new SplashPresenter(this);
    private DownLoadApkPresenter mDownLoadApkPresenter = new DownLoadApkPresenter(this);
    /**
     * Stays null until the user accepts an update, which is why onProgress checks it before use.
     */
    private ApkDialog mApkDialog;
    /**
     * Counts taps on the icon; it is never reset, so only the fifth tap reveals the cache row and
     * later taps do nothing beyond tracking.
     */
    private int mClickCount = 0;

    /**
     * 显示更新对话框
     *
     * @param forced     是否是强制更新
     * @param updateTips 提示语
     * @param version    版本
     * @param apkUrl     更新的网址
     */
    private void showUpdateDialog(boolean forced, String updateTips, String version, String apkUrl) {
        UpdateVersionDialog dialog = new UpdateVersionDialog(AboutActivity.this);
        dialog.setForced(forced);
        dialog.setButtonClickListener(new UpdateVersionDialog.ButtonClickListener() {
            @Override
            public void onLeftButton() {
                // Declining hands the offered version to the presenter's updateRejectTime.
                mPresenter.updateRejectTime(version);
            }

            @Override
            public void onRightButton() {
                // The progress dialog is opened before the download starts; cancelling it stops
                // the download.
                mApkDialog = ApkDialog.builder(AboutActivity.this, com.i61.cms.R.style.PopupDialog, new ApkDialog.DialogFunctionCallback() {
                    @Override
                    public void onCancel() {
                        mDownLoadApkPresenter.stopDownLoad();
                    }
                }).showDialog();
                // The download name is the fixed prefix followed by the version, so version
                // "2.3.0" gives the prefix plus "2.3.0".
                mDownLoadApkPresenter.downLoadApk("hualala_" + version, apkUrl);
            }
        });
        if (!TextUtils.isEmpty(updateTips)) {
            try {
                // Tips arrive as one string with "@@" between lines: "Fix bugs@@New theme" becomes
                // ["Fix bugs", "New theme"]; with null or empty tips setUpdateTips is never
                // called.
                dialog.setUpdateTips(Arrays.asList(updateTips.split("@@")));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialog.show();

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mTvwBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Back closes this screen through ActivityManager by its class rather than by
                // calling finish directly.
                ActivityManager.getInstance(mApplication).killActivity(AboutActivity.this.getClass());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mRlUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mPresenter.checkUpdate();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // the H5 cache switch shows after five taps on the icon
        findViewById(R.id.iv_icon).setOnClickListener(v -> {
            mClickCount++;
            if (mClickCount == 5) {
                // The label is set from the stored flag at the moment the row is revealed, so it
                // matches the saved setting.
                findViewById(R.id.ll_h5_cache).setVisibility(View.VISIBLE);
                if (MmkvUtil.isOpenH5Cache()) {
                    mH5Cache.setText("已打开");
                } else {
                    mH5Cache.setText("已关闭");
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mH5Cache.setOnClickListener(v -> {
            // Each tap flips the stored flag and updates the label and toast to the new state.
            if (MmkvUtil.isOpenH5Cache()) {
                MmkvUtil.setH5Cache(false);
                mH5Cache.setText("已关闭");
                ToastUtils.show("已关闭");
            } else {
                MmkvUtil.setH5Cache(true);
                mH5Cache.setText("已打开");
                ToastUtils.show("已打开");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected View initRootView() {
        // Inflated with no parent because BaseActivity attaches the returned root view itself.
        return LayoutInflater.from(this).inflate(R.layout.activity_about, null, false);
    }

    @Override
    protected void initView() {
        UiUtils.setImmersionBar(this, mImmersionBar, findViewById(R.id.view_title));
        mTvwTitle = (TextView) findViewById(R.id.tvw_title);
        mTvwBack = (TextView) findViewById(R.id.tvw_back);
        mTvwVersion = (TextView) findViewById(R.id.tvw_current_version);
        mRlUpdate = (RelativeLayout) findViewById(R.id.rl_update);
        mH5Cache = (TextView) findViewById(R.id.tv_h5_cache);
        mClearH5Cache = (TextView) findViewById(R.id.tv_clear_h5_cache);
        mTvwTitle.setText("关于");
        //获取当前版本号
        PackageManager pm = this.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed, pi is null and "V1.0.0" is shown; a versionName of "3.1.2"
        // shows as "V3.1.2".
        mTvwVersion.setText("V" + ((pi == null) ? "1.0.0" : pi.versionName));
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {
        // Shown while the update check runs, with a fixed check-update label.
        showLoadingDialog("检查更新...");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onNetFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onPassUpdate() {
        ToastUtils.show("暂无新版本更新");
    }

    @Override
    public void onMustUpdate(String updateTips, String version, String apkUrl) {
        // The forced and optional update callbacks share one dialog builder and differ only in the
        // forced flag.
        showUpdateDialog(true, updateTips, version, apkUrl);
    }

    @Override
    public void onNotifyUpdate(String updateTips, String version, String apkUrl) {
        showUpdateDialog(false, updateTips, version, apkUrl);
    }

    @Override
    public void onProgress(int progress) {
        if (null != mApkDialog) {
            mApkDialog.setDownloadProcess(progress);
        }
    }

    @Override
    public void onDownLoadFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onDownloadFinish(File file) {
        // Installation of the downloaded file is handed to SplashPresenter with this activity as
        // context.
        mPresenter.installApk(file, AboutActivity.this);
    }

    @Override
    public void onRegisterSuccess() {

    }

    @Override
    public void onZipSplashDeviceBeanError(String msg) {
        // Errors from this presenter callback are only toasted on this screen.
        ToastUtils.show(msg);
    }

    @Override
    public void onZipSplashDeviceBean(ZipSplashDeviceBean zipSplashDeviceBean) {

    }
}
