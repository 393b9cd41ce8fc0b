/*
 * Gathers the device and app-related data the splash screen needs, requesting each item from
 * DeviceService and passing every request through CommonRxRequestUtil's common request
 * transformer. checkUpdate and privacyVersionCheck each return their own Flowable. zipSplashData
 * pairs the results of those two into a single ZipSplashDeviceBean, copying the update fields into
 * the bean's own data type. The class declares no fields, so its methods share no state and can be
 * called in any order.
 */
package com.i61.draw.splash;

import com.i61.draw.common.entity.ZipSplashDeviceBean;
import com.i61.draw.common.entity.app.ABTestData;
import com.i61.draw.common.entity.app.CheckUpdateBean;
import com.i61.draw.common.entity.user.PrivacyVersionCheckResultBean;
import com.i61.draw.common.network.service.DeviceService;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.util.CommonRxRequestUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;

public class DeviceModel extends BaseModel<SplashContract.Presenter> implements SplashContract.Model {

    @Override
    public Flowable<CheckUpdateBean> checkUpdate(String deviceId, String version, String channel, int type, int publishPlatform,String appPkgId) {
        return createService(DeviceService.class)
                .checkUpdateObservable(deviceId , version, channel, type, publishPlatform, appPkgId)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<ABTestData> getAbtestByDeviceId(String deviceId,String deviceClientInfo) {
        return createService(DeviceService.class)
                .getAbtestByDeviceIdV2(deviceId,deviceClientInfo)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public Flowable<PrivacyVersionCheckResultBean> privacyVersionCheck() {
        return createService(DeviceService.class)
                .privacyVersionCheck()
                .compose(CommonRxRequestUtil.getCommonRequest());
    }


    @Override
    public Flowable<ZipSplashDeviceBean> zipSplashData(String appPkgId, String deviceId, String version, String channel,
                                                       int type, int publishPlatform) {

        // The order of the zip sources fixes the BiFunction's argument order: the update result
        // comes first and the privacy result second.
        Flowable<PrivacyVersionCheckResultBean> privacyVersionCheckResultBeanFlowable = privacyVersionCheck();

        // Combines the update check and the privacy version check into one splash result
        return Flowable.zip(
                        checkUpdate(deviceId , version, channel, type, publishPlatform, appPkgId),
                        privacyVersionCheckResultBeanFlowable,
                        new BiFunction<CheckUpdateBean, PrivacyVersionCheckResultBean, ZipSplashDeviceBean>() {
                            @Override
                            public ZipSplashDeviceBean apply(CheckUpdateBean checkUpdateBean, PrivacyVersionCheckResultBean privacyVersionCheckResultBean) throws Exception {
                                ZipSplashDeviceBean zipSplashDeviceBean = new ZipSplashDeviceBean();

                                // The privacy check's data payload is stored as the version the
                                // user should be reminded of.
                                zipSplashDeviceBean.setPrivacyRemindVersion(privacyVersionCheckResultBean.getData());

                                // The code and message are copied even when the update payload is
                                // null, so callers can still inspect the server's response status.
                                zipSplashDeviceBean.setUpdateCode(checkUpdateBean.getCode());
                                zipSplashDeviceBean.setUpdateMsg(checkUpdateBean.getMsg());

                                // The DataBean is created before the null check, so the result
                                // never carries a null data field. When the update data is
                                // missing, callers get an empty bean instead.
                                ZipSplashDeviceBean.DataBean dataBean = new ZipSplashDeviceBean.DataBean();
                                CheckUpdateBean.DataBean checkUpdateDataBean =checkUpdateBean.getData();

                                if(checkUpdateDataBean!=null) {
                                    dataBean.setClientType(checkUpdateDataBean.getClientType());
                                    dataBean.setCurrentLastest(checkUpdateDataBean.isCurrentLastest());
                                    dataBean.setDownloadUrl(checkUpdateDataBean.getDownloadUrl());
                                    dataBean.setId(checkUpdateDataBean.getId());
                                    dataBean.setNeedForceUpdate(checkUpdateDataBean.isNeedForceUpdate());
                                    dataBean.setNeedNotifyUser(checkUpdateDataBean.isNeedNotifyUser());
                                    dataBean.setPlatform(checkUpdateDataBean.getPlatform());
                                    dataBean.setPublishDescribe(checkUpdateDataBean.getPublishDescribe());
                                    dataBean.setPublishPlatform(checkUpdateDataBean.getPublishPlatform());
                                    dataBean.setPublishTime(checkUpdateDataBean.getPublishTime());
                                    dataBean.setVersion(checkUpdateDataBean.getVersion());
                                }
                                // The data bean is attached whether it was filled field by field
                                // or left empty.
                                zipSplashDeviceBean.setData(dataBean);

                                return zipSplashDeviceBean;
                            }
                        }
                    );

    }
}
