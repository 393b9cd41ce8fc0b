/*
 * Drives the splash screen's startup requests and reports their outcomes to SplashContract.View.
 * Update checking, the A/B test fetch and the splash data request go through a DeviceModel. The
 * other requests build services from NetWorkManager and write their results into app-wide stores
 * such as UserInfoManager, MmkvUtil, CmsManager and CmsAIUtil, not into the view. zipSplashData
 * races its request against an 8-second timer that shares the isCancleRequest flag with the
 * callbacks, so whichever finishes first reports to the view. judgeShouldNotify and
 * updateRejectTime share one SharedPreferences file to space out the optional-update prompt.
 */
package com.i61.draw.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.FileProvider;

import com.i61.cms.CmsManager;
import com.i61.cms.data.CmsModule;
import com.i61.cms.data.CmsResponse;
import com.i61.draw.cms.module.SplashModule;
import com.i61.draw.cms.util.CmsAIUtil;
import com.i61.draw.common.application.tinker.BaseApplicationLike;
import com.i61.draw.common.application.tinker.MyApplicationLike;
import com.i61.draw.common.course.common.monitor.startup.StartUpPropertyStore;
import com.i61.draw.common.entity.ChannelStatusResponse;
import com.i61.draw.common.entity.cms.CmsBaseResponse;
import com.i61.draw.common.entity.H5Config;
import com.i61.draw.common.entity.H5ConfigData;
import com.i61.draw.common.entity.KeyValue;
import com.i61.draw.common.entity.MapAreaCodeResponse;
import com.i61.draw.common.entity.ZipSplashDeviceBean;
import com.i61.draw.common.entity.app.ABTestData;
import com.i61.draw.common.entity.app.CheckUpdateBean;
import com.i61.draw.common.entity.cms.CmsRequest;
import com.i61.draw.common.manager.AppSdkManager;
import com.i61.draw.common.network.CmsCommonSubscribe;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.CmsService;
import com.i61.draw.common.network.service.DeviceService;
import com.i61.draw.store.GuideStoreConfig;
import com.i61.fgabtest.ABTestConfig;
import com.i61.module.base.entity.ThirdUrlFilterData;
import com.i61.module.base.entity.UrlFilter;
import com.i61.module.base.entity.UrlFilterData;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.draw.common.socket.util.JsonUtil;
import com.i61.module.base.util.MmkvUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.log.LogUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> implements SplashContract.Presenter {
    private final String TAG = SplashPresenter.class.getSimpleName();
    private final static String DEVICE_TYPE = "android";
    private final static String PLATFORM = "phone";
    /**
     * SP_NAME names the SharedPreferences file. Its keys SP_VERSION and SP_REJUCT_TIME hold the
     * last version the user put off and when they did so, in epoch milliseconds. updateRejectTime
     * always writes both keys together.
     */
    private final String SP_NAME = "update_version";
    private final String SP_VERSION = "version";
    private final String SP_REJUCT_TIME = "reject_time";
    private final static int PLATFORM_I61 = 3;
    /**
     * One day in milliseconds: 1 × 24 × 1000 × 60 × 60 = 86,400,000. This still fits in an int
     * before being widened to long.
     */
    private final static long NOTIFY_INTERVAL = 1 * 24 * 1000 * 60 * 60;//多久之后再出现对话框
    private DeviceModel deviceModel;
    /**
     * Set only by mTimerRun. Once it is true, zipSplashData's callbacks return early, so the view
     * hears only the timeout. Nothing in this class sets it back to false.
     */
    private boolean isCancleRequest = false; // 超时后忽略网络结果

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * mTimerRun runs on that thread. Building the presenter on a thread without a Looper throws.
     */
    private Handler mTimerHandler = new Handler();
    /**
     * Timeout path for zipSplashData. It marks the request as cancelled, records the network end
     * time only once the protocol has been agreed, and reports the timeout to the view as an
     * error.
     */
    private Runnable mTimerRun = () -> {
        isCancleRequest = true;
        LogUtil.i("appInfo","超时进入");
        if (AppSdkManager.isAgreeProtocol()) {
            StartUpPropertyStore.Companion.putProperty("splashNetworkEndTime");
        }
        mView.onZipSplashDeviceBeanError("超时进入");
    };

    public SplashPresenter(SplashContract.View view) {
        super(view);
        // This DeviceModel is the source for checkUpdate, getAbtestByDeviceId and zipSplashData.
        deviceModel = new DeviceModel();
    }
    @Override
    public void checkUpdate() {
        // Loading is shown before the request and hidden on both the failure and success paths.
        // onComplete does nothing.
        mView.showLoading();
        // Sends the fixed version name and build number with the device id. The stream is tied to
        // the view's DESTROY event through RxLifecycleUtils.
        deviceModel.checkUpdate(PLATFORM, DEVICE_TYPE, "5.24.0", 52400, PLATFORM_I61, DeviceIdUtil.getDeviceId())
                .compose(RxLifecycleUtils.bindEventToActivityLifecycle(mView, ActivityEvent.DESTROY))
                .subscribe(new CommonSubscribe<CheckUpdateBean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailed(int resultCode, String msg) {
                        mView.hideLoading();
                        mView.onNetFail(msg);
                    }

                    @Override
                    public void onSuccess(CheckUpdateBean checkUpdateBean) {
                        mView.hideLoading();
                        // A null bean or null data is reported as a network failure. Otherwise the
                        // latest-version flag is saved first. Then a forced update wins over an
                        // optional prompt, and with neither flag the view moves past the update
                        // step.
                        if (checkUpdateBean != null && checkUpdateBean.getData() != null) {
                            GuideStoreConfig.setLatestVersion(checkUpdateBean.getData().isCurrentLastest());
                            if (checkUpdateBean.getData().isNeedForceUpdate()) {
                                mView.onMustUpdate(checkUpdateBean.getData().getPublishDescribe(),checkUpdateBean.getData().getVersion(),checkUpdateBean.getData().getDownloadUrl());
                            } else if (checkUpdateBean.getData().isNeedNotifyUser()) {
                                mView.onNotifyUpdate(checkUpdateBean.getData().getPublishDescribe(),checkUpdateBean.getData().getVersion(),checkUpdateBean.getData().getDownloadUrl());
                            } else {
                                mView.onPassUpdate();
                            }
                        } else {
                            mView.onNetFail("更新数据null");
                        }
                    }
                });

    }

    @Override
    public void getAbtestByDeviceId() {
        LogUtil.i("appInfo","getAbtestByDeviceId:");
        deviceModel.getAbtestByDeviceId(DeviceIdUtil.getDeviceId(),"activity_login_page_abtest")
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<ABTestData>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil.error("appInfo","ABTestData onFailed: "+msg);
                        // Initialising with an empty list on failure means ABTestConfig is set up
                        // on both paths, not only when the request succeeds.
                        ABTestConfig.Companion.get().init(BaseApplicationLike.mApplication, new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(ABTestData result) {
                        LogUtil.i("appInfo","ABTestData :onSuccess = "+result);
                        ABTestConfig.Companion.get().init(BaseApplicationLike.mApplication, result.getData());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i("appInfo","ABTestData:onComplete ");
                    }
                });
    }


    @Override
    public void getAreaCodeIpFromNetWork() {
        Flowable<MapAreaCodeResponse> observable = NetWorkManager.getHttpInstance().create(DeviceService.class).getMapAreaCode();
        observable.compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CommonSubscribe<MapAreaCodeResponse>() {
            @Override
            public void onComplete() {

            }
            @Override
            public void onFailed(int resultCode, String msg) {
                LogUtil.error(TAG,"getAreaCodeIpFromNetWork:onFailed"+msg);
            }
            @Override
            public void onSuccess(MapAreaCodeResponse mapAreaCodeResponse) {
                LogUtil.i(TAG,"getAreaCodeIpFromNetWork:onSuccess"+mapAreaCodeResponse);
                // The area code is stored only when the response, its data and a non-empty area
                // code are all present, and it gets a "+" prefix. For example, "44" is stored as
                // "+44". Failures only log, so any earlier value stays.
                if (null != mapAreaCodeResponse && mapAreaCodeResponse.getData() != null && mapAreaCodeResponse.getData().getAreaCode() != null && !mapAreaCodeResponse.getData().getAreaCode().isEmpty())
                    UserInfoManager.getInstance().setAreaCode("+"+mapAreaCodeResponse.getData().getAreaCode());
            }
        });
    }

    @Override
    public void getChannelStatus() {
        Flowable<ChannelStatusResponse> observable = NetWorkManager.getHttpInstance().create(DeviceService.class).getIsHideChannel(MyApplicationLike.CHANNELNAME);
        observable.compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CommonSubscribe<ChannelStatusResponse>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onFailed(int resultCode, String msg) {
                LogUtil.error(TAG,"getChannelStatus:onFailed"+msg);
            }

            @Override
            public void onSuccess(ChannelStatusResponse channelStatusResponse) {
                LogUtil.i(TAG,"getChannelStatus:onSuccess"+channelStatusResponse);
                // Any hideGetCourseStatus other than 1, including 0, is saved as false. A null
                // response or null data leaves the stored flag untouched.
                if (null != channelStatusResponse &&channelStatusResponse.getData() != null)
                    UserInfoManager.getInstance().setIsHideChannel(channelStatusResponse.getData().getHideGetCourseStatus()==1);
            }
        });
    }

    @Override

    public void getCmsPageResource(String pageCode) {
        // The page code goes into the JSON request body and also selects how the result is
        // handled. Only "tab" and "flash" are acted on; any other code only logs.
        CmsRequest cmsRequest = new CmsRequest();
        cmsRequest.setPageCode(pageCode);
        Flowable<CmsBaseResponse<CmsResponse>> observable = NetWorkManager.getHttpInstance().create(CmsService.class).getCmsPageResource(GsonUtil.createJsonRequestBody(cmsRequest));
        observable.compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CmsCommonSubscribe<CmsResponse>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onFailed(int resultCode, String msg) {
                LogUtil.error(TAG,"getSplashAdvData:onFailed"+msg);
                // A failed "flash" request clears the cached splash CMS data. Other page codes
                // keep whatever was cached.
                if (pageCode.equals("flash")){
                    CmsAIUtil.Companion.cacheSplashCms(null);
                }
            }

            @Override
            public void onSuccess(CmsResponse cmsResponse) {
                LogUtil.i(TAG,"getSplashAdvData:onSuccess"+cmsResponse);
                // A non-null "tab" response is saved whole through CmsManager.
                if (pageCode.equals("tab")){
                    if (null != cmsResponse){
                        CmsManager.Companion.saveTabInfo(cmsResponse);
                    }
                }else if (pageCode.equals("flash")){
                    if (null != cmsResponse && null != cmsResponse.getModules()){
                        // Only the first module with template id 208 is used. It is tagged with
                        // the page source, the response's abtest and the page name, then handed to
                        // SplashModule. The return skips the cache clear below.
                        for (int i = 0; i < cmsResponse.getModules().size(); i++) {
                            CmsModule temp = cmsResponse.getModules().get(i);
                            if (temp.getModuleTemplateId() == 208L) {
                                temp.setTrackingPageSource("闪屏页");
                                temp.setAbtest(cmsResponse.getAbtest());
                                temp.setPageName(cmsResponse.getName());
                                new SplashModule(null, temp, 208L);
                                return;
                            }
                        }
                    }
                    // This line is reached when the response, its module list or a 208 module is
                    // missing, and it clears the cached splash data.
                    CmsAIUtil.Companion.cacheSplashCms(null);
                }
            }
        });
    }

    @Override
    public void getH5CacheConfig() {
        // Only the first KeyValue of the reply is read.
        Flowable<H5ConfigData> observable = NetWorkManager.getHttpInstance().create(CmsService.class).getH5CacheConfig("1","is_open_h5_cache", "1");
        observable.compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CommonSubscribe<H5ConfigData>() {
            @Override
            public void onComplete() {

            }
            @Override
            public void onFailed(int resultCode, String msg) {
                LogUtil.error(TAG,"getH5CacheConfig:onFailed"+msg);
            }
            @Override
            public void onSuccess(H5ConfigData h5ConfigData) {
                LogUtil.debug(TAG, "getH5CacheConfig data: " + h5ConfigData.toString());
                List<KeyValue> keyValueList = h5ConfigData.getData();
                // A null or empty list stores nothing, so the earlier MMKV value stays in force.
                if(keyValueList != null && keyValueList.size() > 0){
                    KeyValue keyValue = keyValueList.get(0);
                    H5Config bean = keyValue.getData();
                    LogUtil.debug(TAG, "getH5CacheConfig bean: " + bean);
                    // A null H5Config here would throw inside the success callback before anything
                    // is stored.
                    LogUtil.debug(TAG, "getH5CacheConfig isOenH5Cache: " + bean.isOpenH5Cache());
                    MmkvUtil.setH5Cache(bean.isOpenH5Cache());
                }
            }
        });
    }

    @Override
    public void getThirdUrlFilterConfig() {
        Flowable<ThirdUrlFilterData> observable = NetWorkManager.getHttpInstance().create(CmsService.class).getThirdUrlFilter("1","thirdUrlFilter", "1");
        observable.compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CommonSubscribe<ThirdUrlFilterData>() {
            @Override
            public void onComplete() {

            }
            @Override
            public void onFailed(int resultCode, String msg) {
                LogUtil.error(TAG,"getThirdUrlFilterConfig:onFailed"+msg);
            }
            @Override
            public void onSuccess(ThirdUrlFilterData thirdUrlFilterData) {
                LogUtil.debug(TAG, "getThirdUrlFilterConfig data: " + thirdUrlFilterData.toString());
                List<UrlFilter> keyValueList = thirdUrlFilterData.getData();
                // Only the first UrlFilter's data is stored, encoded as a JSON string in MMKV. A
                // null or empty list leaves the cached value as it was.
                if(keyValueList != null && !keyValueList.isEmpty()){
                    UrlFilter urlFilter = keyValueList.get(0);
                    UrlFilterData bean = urlFilter.getData();
                    LogUtil.i(TAG, "getThirdUrlFilterConfig bean: " + bean);
                    MmkvUtil.setThirdUrlFilterCache(JsonUtil.encode(bean));
                }
            }
        });
    }

    /**
     * Opens the system package installer for the given APK file using the given context.
     */
    public void installApk(File file, Context context) {

        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//增加读写权限
            Uri apkUri = FileProvider.getUriForFile(context, "com.i61.draw.live" + ".provider", file);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(installIntent);
    }

    /**
     * Decides whether to show the optional-update prompt for newVersion. The answer is yes when no
     * version was ever put off, when the stored version differs, or when more than NOTIFY_INTERVAL
     * has passed since the last rejection. Example: the same version is rejected at 10:00 and
     * checked at 12:00. The gap is 7,200,000 ms, under 86,400,000, so the result is false. A
     * missing reject time reads as 0, so the gap exceeds the interval.
     */
    public boolean judgeShouldNotify(String newVersion) {
        String currentVersion = BaseApplicationLike.mApplication.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(SP_VERSION, null);
        if (currentVersion == null) {
            return true;
        } else {
            if (!currentVersion.equals(newVersion)) {
                return true;
            } else {
                long lastReject = BaseApplicationLike.mApplication.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(SP_REJUCT_TIME, 0l);
                long now = System.currentTimeMillis();
                if ((now - lastReject) > NOTIFY_INTERVAL) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Records that the user put off currentVersion at this moment, for judgeShouldNotify to read
     * back. apply() updates memory at once and persists to disk in the background.
     */
    public void updateRejectTime(String currentVersion) {
        SharedPreferences sharedPreference = BaseApplicationLike.mApplication.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(SP_VERSION, currentVersion);
        editor.putLong(SP_REJUCT_TIME, System.currentTimeMillis());
        editor.apply();
    }

    @Override
    public void zipSplashData() {
        LogUtil.i("appInfo","zipSplashData:");
        // Arms the 8000 ms timeout before subscribing, so the request and the timer race. Each
        // callback below checks isCancleRequest first, so only the first to finish reaches the
        // view.
        mTimerHandler.postDelayed(mTimerRun, 8000);
        // The arguments fill the Model's six parameters in order. Cancelling the subscription
        // removes the pending timer through doOnCancel, so a dropped request does not later report
        // a timeout.
        deviceModel.zipSplashData(DeviceIdUtil.getDeviceId(),PLATFORM,DEVICE_TYPE,"5.24.0",52400, PLATFORM_I61)
                .doOnCancel(() -> mTimerHandler.removeCallbacks(mTimerRun))
                .compose(RxLifecycleUtils.bindEventToActivityLifecycle(mView, ActivityEvent.DESTROY))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<ZipSplashDeviceBean>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil.error("appInfo","zipSplashData:onFailed "+msg);
                        // A failure that arrives after the timeout is dropped. Otherwise the timer
                        // is removed before reporting, so mTimerRun cannot also report.
                        if (isCancleRequest) return;
                        mTimerHandler.removeCallbacks(mTimerRun);
                        if (AppSdkManager.isAgreeProtocol()) {
                            StartUpPropertyStore.Companion.putProperty("splashNetworkEndTime");
                        }
                        mView.onZipSplashDeviceBeanError(msg);
                    }
                    @Override
                    public void onSuccess(ZipSplashDeviceBean result) {
                        LogUtil.i("appInfo","zipSplashData :onSuccess = "+result);
                        // A late success is dropped the same way. Otherwise the end time is
                        // recorded under the same protocol check as the timeout path, and the bean
                        // goes to the view.
                        if (isCancleRequest) return;
                        mTimerHandler.removeCallbacks(mTimerRun);
                        if (AppSdkManager.isAgreeProtocol()) {
                            StartUpPropertyStore.Companion.putProperty("splashNetworkEndTime");
                        }
                        mView.onZipSplashDeviceBean(result);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
