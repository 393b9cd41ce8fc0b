/*
 * Declares the view, model and presenter roles for the splash screen. The presenter starts
 * requests, and the model returns each remote result as an RxJava Flowable. The view is then
 * called back with the outcome: a forced or optional update, a pass, a network failure, or the
 * splash device bean or its error.
 */
package com.i61.draw.splash;

import com.i61.draw.common.entity.ZipSplashDeviceBean;
import com.i61.draw.common.entity.app.ABTestData;
import com.i61.draw.common.entity.app.CheckUpdateBean;
import com.i61.draw.common.entity.user.PrivacyVersionCheckResultBean;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;

import io.reactivex.Flowable;

public interface SplashContract {

    interface View extends BaseView {
        //立即更新
        void onMustUpdate(String upDateDes, String version, String downLoadUrl);
        //以后再说
        void onNotifyUpdate(String upDateDes, String version, String downLoadUrl);
        //显示启动页
        void onPassUpdate();
        //请求失败
        void onNetFail(String msg);

        void onRegisterSuccess();

        /**
         * Paired with onZipSplashDeviceBeanError. SplashPresenter.zipSplashData calls at most one
         * of the two per request, and it calls the error one also when its timer fires first.
         */
        void onZipSplashDeviceBean(ZipSplashDeviceBean zipSplashDeviceBean);
        void onZipSplashDeviceBeanError(String msg);
    }

    interface Model extends IModel {
        /**
         * SplashPresenter passes its own fixed platform, device type, version name and build
         * number here.
         */
        Flowable<CheckUpdateBean> checkUpdate(String source, String platform, String versions, int build, int site, String device);

        Flowable<ABTestData> getAbtestByDeviceId(String deviceId, String type);
        Flowable<PrivacyVersionCheckResultBean> privacyVersionCheck();
        Flowable<ZipSplashDeviceBean> zipSplashData(String identification,String dataChannel,String deviceType,String deviceModel,int deviceId,int activity_id);
    }

    interface Presenter extends IPresenter {
        /**
         * 检查版本信息
         */
        void checkUpdate();

        void getAbtestByDeviceId();

        void getAreaCodeIpFromNetWork();

        void getChannelStatus();

        void getCmsPageResource(String pageCode);

        //获取H5缓存配置
        void getH5CacheConfig();

        void getThirdUrlFilterConfig();

        void zipSplashData();

    }
}
