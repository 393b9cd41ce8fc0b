/*
 * Runs the launch screen: it checks whether the user has agreed to the privacy policy, then starts
 * SDKs and statistics, asks for the notification permission, and fires the presenter's start-up
 * requests. The combined update/config response comes back through the view contract as
 * onZipSplashDeviceBean. That response may first show a second privacy dialog, and then leads to a
 * forced update, an optional update or no update. Every path that does not stop at an update
 * download ends in isGo2Login. That method opens either the login screen or the ad screen, passing
 * along the deep link read from the launch intent, and then finishes this activity. The start-up
 * timing markers are written only when the protocol has already been agreed.
 */
package com.i61.draw.splash;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;

import com.gyf.immersionbar.BarHide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.i61.cms.R;
import com.i61.draw.common.application.tinker.MyApplicationLike;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.monitor.info.AppInfoPropertyStore;
import com.i61.draw.common.course.common.monitor.startup.StartUpPropertyStore;
import com.i61.draw.common.entity.ZipSplashDeviceBean;
import com.i61.draw.common.manager.AppSdkManager;
import com.i61.draw.common.manager.privacypolicy.PrivacyPolicyManager;
import com.i61.draw.common.network.downLoadApk.DownLoadApkPresenter;
import com.i61.draw.common.network.downLoadApk.DownLoadListener;
import com.i61.draw.common.util.ShareUtil;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.common.web.config.WebConfig;
import com.i61.draw.common.webListener.WebEventListenerImp;
import com.i61.draw.common.widget.dialog.ApkDialog;
import com.i61.draw.common.widget.dialog.UpdateVersionDialog;
import com.i61.draw.live.wxapi.WXEntrySubmitHomeworkManager;
import com.i61.draw.login.LoginActivity2;
import com.i61.draw.store.GuideStoreConfig;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.database.GreenDaoOrmDataBase;
import com.i61.module.base.database.entity.CourseWareResourceCacheRecord;
import com.i61.module.base.thread.ThreadPoolManager;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CacheFileManager;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.MmkvUtil;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.base.util.ZipUtils;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.i61.module.base.widget.dialog.MessageDialog;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Acts as the splash view for SplashPresenter and as the download listener for
 * DownLoadApkPresenter, so both presenters call back into the overrides below.
 */
public class SplashActivity extends BaseActivity implements SplashContract.View,DownLoadListener{

    private final String TAG = "SplashActivity";

    private View root_layout;

    /**
     * Deep-link data of the launch intent; set by parseRouter and read by getRouterUrl when the ad
     * screen is opened.
     */
    private Uri mUri;

    protected SplashPresenter mPresenter = new SplashPresenter(this);
    /**
     * Compared against the request code in onActivityResult; it keeps its default of 0 unless set
     * elsewhere.
     */
    public int mPermissionCode;
    public static final int ASK_PERMISSION = 1010;

    public static final String FROM = "from";
    public final static String PRIVACY_SHOW = "PRIVACY_SHOW";
    public final static String PRIVACY_VERSION_CODE = "PRIVACY_VERSION_CODE";
    public static final String FIRST_CHECKING_PERMISSION = "FIRST_CHECKING_PERMISSION";
    /**
     * Holds this activity as its DownLoadListener, so onProgress, onDownloadFinish and
     * onDownLoadFail receive the APK download events.
     */
    private DownLoadApkPresenter mDownLoadApkPresenter = new DownLoadApkPresenter(this);

    /**
     * Created only in showUpdateDialog; onProgress checks it for null because progress can arrive
     * before any update dialog exists.
     */
    private ApkDialog mApkDialog = null;

    /**
     * Set when a privacy dialog was actually opened, so afterAgreePP also records the privacy
     * exposure as a launch property.
     */
    private boolean needUpLoadLog = false;

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(com.i61.draw.live.R.layout.activity_splash, null, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        root_layout = findViewById(com.i61.draw.live.R.id.root_layout);
        // Takes the first pre-draw pass as the moment the splash view is ready. The listener
        // removes itself so the time is recorded once, and it returns true so that frame still
        // draws.
        root_layout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (AppSdkManager.isAgreeProtocol()) {
                    StartUpPropertyStore.Companion.putProperty("splashViewDoneTime");
                }
                root_layout.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        if (AppSdkManager.isAgreeProtocol()) {
            StartUpPropertyStore.Companion.putProperty("splashNetworkStartTime");
            AppInfoPropertyStore.Companion.putLaunchProperty("splashViewExposureTime");
        }

        //  如果Intent是非法的，finish掉自己
        if (!isTaskRoot()) {
            LogUtil.i(TAG, "不是任务空间的源Activity");
            Intent intent = getIntent();
            String action = intent.getAction();
            // When the app is already running and the launcher icon starts a second copy of this
            // activity on top of the task, that copy is closed. The user then returns to the
            // existing screens instead of restarting the flow.
            if (action != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                LogUtil.i(TAG, "不是任务空间的源Activity--CATEGORY_LAUNCHER--ACTION_MAIN");
                finish();
                return;
            }
        }

        mImmersionBar
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(false)
                .init();

        // The local privacy check either finishes at once for a user who has agreed or opens a
        // dialog first; onFinish is the single way into afterAgreePP.
        PrivacyPolicyManager.privacyPolicyVerifyAtLocal(this, new PrivacyPolicyManager.Verify() {
            @Override
            public void onFinish() {
                afterAgreePP();
            }

            @Override
            public void onOpen() {
                AppInfoPropertyStore.Companion.putProperty("privacyViewExposureTime");
                needUpLoadLog = true;
            }
        });
    }

    /**
     * Runs once consent exists. It marks consent, starts the SDKs, sends A/B-test, channel and
     * area-code requests, and then moves on to the permission step. parseRouter runs here so mUri
     * is set before the later, delayed jump to the ad screen reads it.
     */
    private void afterAgreePP() {
        checkProtocol();
        mPresenter.getAbtestByDeviceId();
        mPresenter.getChannelStatus();
        getAreaCodeToIpFromNet();

        if (StatisticManager.Companion.getInstance() == null) {
            StatisticManager.Companion.getInstance().enableDataCollect(false);
        }
        // Deferred analytics SDKs start only after consent, before the first tracked event below.
        MyApplicationLike.instance.delayInitUmengAndSensor();
        // Logs 1 when the notification permission is reported granted, otherwise 0.
        StatisticManager.Companion.getInstance().trackEvent("message_changer", "changer_type", XXPermissions.isGranted(this, "android.permission.NOTIFICATION_SERVICE") ? 1 : 0);
        // On Android 6.0 and older, installation tracking runs here as well as later in
        // hasPermissionBiz.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            StatisticManager.Companion.getInstance(this).trackInstallation();
        }

        startPermission();

        parseRouter();
        AppInfoPropertyStore.Companion.putLaunchProperty("splashViewExposureTime");
        if (needUpLoadLog) {
            AppInfoPropertyStore.Companion.putLaunchProperty("privacyViewExposureTime");
        }
    }

    /**
     * Saves agreement the first time, then initialises the SDKs and the shared web layer on every
     * launch that reaches this point.
     */
    private void checkProtocol() {
        if (!AppSdkManager.isAgreeProtocol()) {
            MmkvUtil.INSTANCE.setAgreedProtocol(true);
        }
        // What the consent gates starts on every start once it is given, not only on the first.
        MyApplicationLike.instance.initSdk();
        // The web layer is set up with whether WeChat is installed and with the app's web event
        // listener, so later web pages can use both.
        WebConfig.WebConfigBuilder builder = new WebConfig.WebConfigBuilder();
        builder.setInstallWx(ShareUtil.checkWeixin());
        builder.setWebEventListener(new WebEventListenerImp());
        CommonWebInterfaceKt.init(getApplicationContext(),builder.build());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enters the permission step when the result for the stored request code returns.
        if (requestCode == mPermissionCode)
            startPermission();
    }

    @Override
    @Nullable
    protected void onCreate(Bundle savedInstanceState) {
        // Recorded before the consent check, so the splash exposure time exists even on a first
        // launch without consent.
        AppInfoPropertyStore.Companion.putProperty("splashViewExposureTime");
        if (AppSdkManager.isAgreeProtocol()) {
            MmkvUtil.INSTANCE.setNeedloadStartUp(true);
            StartUpPropertyStore.Companion.putProperty("splashOnCreateTime");
            MmkvUtil.INSTANCE.setSingleStartUpTag();
        }
        // The timing markers above are written before the base class creates the view, so they
        // measure from the earliest point of creation.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Hashes a stream in 1 KB chunks and returns the lowercase hex digest. It always closes the
     * stream, and it returns null if reading or hashing throws.
     */
    private String fileInputStreamToMD5(InputStream inputStream) {
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        try {
            int read = 0;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A read of 0 bytes keeps the loop going. Only -1 (end of stream) stops it, and only
            // positive counts are fed to the digest.
            while (read != -1) {
                read = inputStream.read(buffer);
                if (read > 0) {
                    digest.update(buffer, 0, read);
                }
            }
            byte[] md5sum = digest.digest();
            return convertHashToString(md5sum);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * Builds implicit action and category strings from the app's package name, so the ad screen is
     * chosen by intent filter rather than by class. The decoded deep link travels as router_url,
     * and it is null when there was none.
     */
    private void goAdv() {
        startActivity(new Intent(String.format("action.%s.OPEN_SCREEN_ADV", DeviceInfoUtil.getPackageName(SplashActivity.this))).addCategory(String.format("category.%s.LAUNCHER_FROM_SPLASH", DeviceInfoUtil.getPackageName(SplashActivity.this))).putExtra("router_url", getRouterUrl()));
        if (AppSdkManager.isAgreeProtocol()) {
            StartUpPropertyStore.Companion.putProperty("splashOnDestoryTime");
        }
    }

    /**
     * Each byte becomes two hex digits, keeping leading zeros. For 0x0A, 10+256=266 gives "10a"
     * and substring(1) leaves "0a". For -1, 255+256=511 gives "1ff" and leaves "ff".
     */
    private static String convertHashToString(byte[] md5Bytes) {
        String returnVal = "";
        for (int i = 0; i < md5Bytes.length; i++) {
            returnVal += Integer.toString((md5Bytes[i] & 0xff) + 0x100, 16).substring(1);
        }
        return returnVal.toLowerCase();
    }

    /**
     * Records the bundled H5 game package and its hash under the courseware cache directory.
     * insertOrReplace overwrites a record with the same key instead of adding a duplicate.
     */
    private void saveGameResourceCacheRecord(String md5) {
        CourseWareResourceCacheRecord courseWareResourceCacheRecord = new CourseWareResourceCacheRecord();
        courseWareResourceCacheRecord.setHash(md5);
        courseWareResourceCacheRecord.setLocalCacheDirPath(CourseWareManager.getInstance().getH5GameWareParentPath());
        courseWareResourceCacheRecord.setCacheTimeStamp(System.currentTimeMillis());
        courseWareResourceCacheRecord.setIsGameResource(true);
        courseWareResourceCacheRecord.setFileName("h5_game_common_init.zip");
        courseWareResourceCacheRecord.setGameType(0);
        GreenDaoOrmDataBase.getInstance().getDaoSession().insertOrReplace(courseWareResourceCacheRecord);
    }

    /**
     * 把asset目录中的h5_game_common_init.zip 文件拷贝到sdcard中并解压
     */
    private void copyH5GameResource2SdCard() {
        // Copying and unzipping run on the shared thread pool, so asset I/O never blocks the UI
        // thread. All failures are caught and printed inside the task.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = CourseWareManager.getInstance().getH5GameWareParentPath();
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File targetFile = new File(file, "h5_game_common_init.zip");
                    InputStream is = null;
                    AssetManager assetManager = getAssets();
                    // With no asset manager or no asset stream, the task stops without touching
                    // the target directory's contents.
                    if (assetManager == null) {
                        return;
                    }
                    try {
                        is = assetManager.open("h5_game_common_init.zip");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    if (is == null) {
                        return;
                    }
                    // A second stream of the same asset is opened because fileInputStreamToMD5
                    // reads to the end and closes its stream, while is must still be fresh for the
                    // copy below.
                    InputStream tempMd5InputSteam = assetManager.open("h5_game_common_init.zip");

                    FileOutputStream fos = null;
                    /**
                     * 本地文件存在时比较md5，相同则不覆盖；否则记录asset文件md5并覆盖
                     */
                    if (targetFile.exists()) {
                        String sourceMd5 = fileInputStreamToMD5(tempMd5InputSteam);
                        String targetMd5 = fileInputStreamToMD5(new FileInputStream(targetFile.getAbsolutePath()));
                        // An empty hash means hashing failed. The asset hash, which may be null,
                        // is still recorded and the file is overwritten, so a failed comparison
                        // never skips the copy.
                        if (TextUtils.isEmpty(sourceMd5) || TextUtils.isEmpty(targetMd5)) {
                            //赋值
                            saveGameResourceCacheRecord(sourceMd5);
                        } else if (sourceMd5.equals(targetMd5)) {
                            // Identical hashes mean the unpacked content is already current, so
                            // both the copy and the unzip are skipped.
                            is.close();
                            return;
                        } else {
                            //更新版本
                            saveGameResourceCacheRecord(sourceMd5);
                        }
                    } else {
                        String sourceMd5 = fileInputStreamToMD5(tempMd5InputSteam);
                        saveGameResourceCacheRecord(sourceMd5);
                    }
                    // Reached for a new or changed file. FileOutputStream truncates any existing
                    // target before the asset bytes are written.
                    fos = new FileOutputStream(targetFile);
                    byte[] buf = new byte[1024];
                    int len = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    is.close();
                    fos.close();

                    // 解压缩
                    Pattern p = Pattern.compile("[^/]*$");
                    // The regex matches the file name after the last slash, so splitting on it
                    // leaves the directory. For example, "/x/y/h5_game_common_init.zip" gives
                    // "/x/y/" at index 0, and the zip is extracted beside itself.
                    String[] dirAndFileName = p.split(targetFile.getAbsolutePath());
                    try {
                        // An unzip failure is logged, but the copied zip and the hash record just
                        // saved remain in place.
                        ZipUtils.unzipFile(targetFile.getAbsolutePath(), dirAndFileName[0]);
                    } catch (IOException e2) {
                        LogUtil.error(TAG, "copyH5GameResource,解压失败");
                        e2.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onRegisterSuccess() {

    }

    /**
     * The first-dialog time is written only if it is still absent, so repeated entries through
     * onActivityResult keep the earliest value.
     */
    private void startPermission() {
        if ((AppSdkManager.isAgreeProtocol()) && StartUpPropertyStore.Companion.getProperty("splashFirstDialogTime") == null) {
            StartUpPropertyStore.Companion.putProperty("splashFirstDialogTime");
        }

        // The runtime notification permission exists only from Android 13. Older versions, or
        // users who already granted it, go straight to hasPermissionBiz.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !XXPermissions.isGranted(this, "android.permission.POST_NOTIFICATIONS")) {

            // Cancel, denial and grant all call hasPermissionBiz(false), so the answer never
            // blocks the start-up flow. The dialog only explains the request first.
            MessageDialog messageDialog = new MessageDialog(this).setMessage(getString(com.i61.draw.live.R.string.permission_notification)).setConfirm(getString(com.i61.draw.live.R.string.permission_auth)).setCancel(getString(com.i61.draw.live.R.string.permission_cancel)).setListener(new MessageDialog.OnListener() {
                @Override
                public void onCancel(Dialog dialog) {

                    hasPermissionBiz(false);
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    XXPermissions.with(SplashActivity.this)
                            .permission("android.permission.POST_NOTIFICATIONS")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean never) {

                                    hasPermissionBiz(false);
                                }

                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {

                                    hasPermissionBiz(false);
                                }
                            });
                }
            });
            messageDialog.show();
        } else {
            hasPermissionBiz(false);
        }
    }

    /**
     * Starts the combined splash request whose answer drives the update and navigation flow. It
     * also tags crash reports with the device id, requests CMS pages and web configs, and starts
     * carrier pre-login with a 5000 ms timeout. The flag gates only the asset copy and the
     * cache-storage check.
     */
    public void hasPermissionBiz(boolean isRequestPPDialogOnClick) {
        mPresenter.zipSplashData();
        if (isRequestPPDialogOnClick) {
            copyH5GameResource2SdCard();
        }

        String deviceId = DeviceIdUtil.getDeviceId();
        CrashReport.putUserData(this, "deviceId", deviceId);
        LogUtil.i("appInfo", "deviceId:" + deviceId);
        // Because of short-circuit evaluation, the cache manager is initialised only when the flag
        // is true, and a false result shows a storage-failure toast.
        if (isRequestPPDialogOnClick && (!CacheFileManager.getInstance().init(getApplication()))) {
            ToastUtils.show("数据存储失败");
        }
        // Two CMS page resources are requested by key, one for the splash screen and one for the
        // tab bar.
        mPresenter.getCmsPageResource("flash");
        mPresenter.getCmsPageResource("tab");
        mPresenter.getH5CacheConfig();
        mPresenter.getThirdUrlFilterConfig();
        StatisticManager.Companion.getInstance(this).trackInstallation();

        if (AppSdkManager.isAgreeProtocol()) {
            StartUpPropertyStore.Companion.putProperty("splashLastDialogTime");
        }
        //预登录请求
        JVerificationInterface.preLogin(mApplication, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content,String operator,String switchAccessCode) {
                //code ==  7000  预取号成功
                if (code == 7000) {
                    // The flag is only ever set to true here; a failed pre-login records a
                    // statistic but leaves any stored value unchanged.
                    SharedPreferencesUtil.getInstance().putBoolean("isJVerificationPreLoginSuccess",true);
                    StatisticManager.Companion.getInstance().trackEvent("preLogin","state",true);
                }else{
                    StatisticManager.Companion.getInstance().trackEvent("preLogin","state",false);
                }
            }
        });
    }

    /**
     * The area-code request is sent only when no area code is stored yet, so later launches skip
     * it.
     */
    private void getAreaCodeToIpFromNet() {
        String areaCode = SharedPreferencesUtil.getInstance().getString(UserInfoManager.SP_AREA_CODE, "");
        if (areaCode.isEmpty()) {
            mPresenter.getAreaCodeIpFromNetWork();
        }
    }

    /**
     * Validates in order: a null bean, an update code other than 200, then null data. Each failure
     * goes through onNetFail, which still navigates onward. Otherwise the latest-version flag is
     * stored and exactly one update branch is taken.
     */
    private void dealZipSplashDataResponse(ZipSplashDeviceBean zipSplashDeviceBean) {
        if (zipSplashDeviceBean == null) {
            onNetFail("网络异常:" + null);
            return;
        } else if (zipSplashDeviceBean.getUpdateCode() != 200) {
            onNetFail("检测更新失败:" + zipSplashDeviceBean.getUpdateMsg());
            return;
        }
        if (zipSplashDeviceBean.getData() == null) {
            onNetFail("更新数据null");
            return;
        }
        GuideStoreConfig.setLatestVersion(zipSplashDeviceBean.getData().isCurrentLastest());
        // A forced update wins over an optional one when both flags are set.
        if (zipSplashDeviceBean.getData().isNeedForceUpdate()) {
            onMustUpdate(zipSplashDeviceBean.getData().getPublishDescribe(), zipSplashDeviceBean.getData().getVersion(), zipSplashDeviceBean.getData().getDownloadUrl());
        } else if (zipSplashDeviceBean.getData().isNeedNotifyUser()) {
            onNotifyUpdate(zipSplashDeviceBean.getData().getPublishDescribe(), zipSplashDeviceBean.getData().getVersion(), zipSplashDeviceBean.getData().getDownloadUrl());
        } else {
            onPassUpdate();
        }
    }

    @Override
    public void onZipSplashDeviceBean(ZipSplashDeviceBean zipSplashDeviceBean) {
        if (AppSdkManager.isAgreeProtocol()) {
            StartUpPropertyStore.Companion.putProperty("splashNetworkEndTime");
        }
        // A server-driven privacy dialog is shown only if the response requires one and none is
        // currently showing. Its onFinish resumes the same processing as the direct path.
        if (PrivacyPolicyManager.needShowPPDialog(zipSplashDeviceBean) && !PrivacyPolicyManager.getIsShowPrivacyCur()) {
            PrivacyPolicyManager.privacyPolicyVerify(this, zipSplashDeviceBean, new PrivacyPolicyManager.Verify() {
                @Override
                public void onFinish() {
                    dealZipSplashDataResponse(zipSplashDeviceBean);
                }

                @Override
                public void onOpen() {
                    AppInfoPropertyStore.Companion.putProperty("privacyViewExposureTime");
                    needUpLoadLog = true;
                }
            });
        } else {
            dealZipSplashDataResponse(zipSplashDeviceBean);
        }

    }

    @Override
    public void onZipSplashDeviceBeanError(String err) {
        onNetFail("检测更新失败:" + err);
    }

    @Override
    public void onNetFail(String msg) {
        LogUtil.error(TAG, "onNetFail, msg:" + msg);
        isGo2Login();
    }

    private void isGo2Login() {
        // Navigation waits 200 ms, posted on the window's decor view so it runs on the UI thread.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When a homework submission is waiting for login, the start-up flag is cleared
                // and the login screen opens with its source marked; otherwise the ad screen
                // opens.
                if (WXEntrySubmitHomeworkManager.Companion.get().isSplashToLogin()) {
                    // 跳转到登录
                    MmkvUtil.INSTANCE.setNeedloadStartUp(false);
                    Bundle bundle = new Bundle();
                    bundle.putString("source_from", "h5_submit_splash_to_login");
                    LoginActivity2.Companion.jumpToLogin(SplashActivity.this, bundle);
                    LogUtil.i(TAG, "闪屏--登录");
                } else {
                    goAdv();
                }
                // Finishes in both branches, so the splash screen is never left behind in the back
                // stack.
                finish();
            }
        }, 200);

    }

    @Override
    public void onMustUpdate(String desc, String version, String downLoadUrl) {
        showUpdateDialog(true, desc, version, downLoadUrl);
    }

    @Override
    public void onNotifyUpdate(String desc, String version, String downLoadUrl) {
        if (mPresenter.judgeShouldNotify(version)) {
            showUpdateDialog(false, desc, version, downLoadUrl);
        } else {
            isGo2Login();
        }
    }

    @Override
    public void onPassUpdate() {
        isGo2Login();
    }

    @Override
    public void onDownLoadFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onProgress(int progress) {
        if (mApkDialog != null) {
            mApkDialog.setDownloadProcess(progress);
        }
    }

    @Override
    public void onDownloadFinish(File file) {
        mPresenter.installApk(file, this);
    }

    /**
     * Prepares the download-progress dialog first, then shows the update prompt. Cancelling the
     * progress dialog stops the download and closes the splash screen. When forced is false the
     * left button offers rejection, which records the time for that version and continues to
     * navigation.
     */
    private void showUpdateDialog(boolean forced, String desc, String version, String downLoadUrl) {
        AppInfoPropertyStore.Companion.putLaunchProperty("updateViewExposureTime");
        mApkDialog = ApkDialog.builder(this, R.style.PopupDialog, () -> {
            mDownLoadApkPresenter.stopDownLoad();
            finish();
        });

        UpdateVersionDialog dialog = new UpdateVersionDialog(this);
        dialog.setForced(forced);
        dialog.setButtonClickListener(new UpdateVersionDialog.ButtonClickListener() {
            @Override
            public void onLeftButton() {
                //更新任务记录
                mPresenter.updateRejectTime(version);
                //拒绝更新
                isGo2Login();
            }

            @Override
            public void onRightButton() {
                //立即更新
                mApkDialog.showDialog();
                // The download is named from a fixed prefix and the version. Installation starts
                // from onDownloadFinish through the presenter.
                mDownLoadApkPresenter.downLoadApk("hualala_" + version, downLoadUrl);
            }
        });
        // The description is split into tips on "@@"; for example, "Faster@@Fixes" becomes two
        // lines, "Faster" and "Fixes".
        if (!TextUtils.isEmpty(desc)) {
            try {
                List<String> list = Arrays.asList(desc.split("@@"));
                dialog.setUpdateTips(list);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        dialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.i61.draw.live.R.anim.activity_alpha_in, com.i61.draw.live.R.anim.activity_alpha_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(com.i61.draw.live.R.anim.activity_alpha_in, com.i61.draw.live.R.anim.activity_alpha_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDownLoadApkPresenter != null) {
            mDownLoadApkPresenter.stopDownLoad();
        }
    }


    /**
     * Reads the H5 route from the link query parameter and URL-decodes it. When needsLogin is "1",
     * it appends needLogin=1 using ? or & as needed. For example, link "%2Fpage%3Fa%3D1" with
     * needsLogin=1 gives "/page?a=1&needLogin=1". It returns null with no URI, no link, or a
     * failed decode.
     */
    private String getRouterUrl() {
        if (null == mUri)
            return null;
        String url = null;

        String path = mUri.getQueryParameter("link"); //H5页面路由地址
        String needLogin = mUri.getQueryParameter("needsLogin");
        if (!TextUtils.isEmpty(path)) {
            try {
                // A decode failure is only logged and leaves url null, so no login parameter is
                // added and null is returned.
                url = URLDecoder.decode(path, "UTF-8");
            } catch (Exception e) {
                LogUtil.i(TAG, "schema error: " + e.getMessage() + ", with [link]=" + path);
            }

            if (url != null) {
                if (!TextUtils.isEmpty(needLogin) && needLogin.equals("1")) {
                    //拼接登录参数
                    if (url.contains("?")) {
                        url = url + "&";
                    } else {
                        url = url + "?";
                    }
                    url = url + "needLogin=1";
                }
            }

            LogUtil.i(TAG, "[link]=" + url);
        }

        return url;
    }

    private void parseRouter() {
        // Keeps only the intent's data URI; parsing waits until getRouterUrl is called at
        // navigation time.
        mUri = getIntent().getData();
    }
}
