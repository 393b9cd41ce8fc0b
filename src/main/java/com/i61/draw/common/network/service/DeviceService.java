package com.i61.draw.common.network.service;

import com.i61.draw.common.entity.ChannelStatusResponse;
import com.i61.draw.common.entity.MapAreaCodeResponse;
import com.i61.draw.common.entity.app.ABTestData;
import com.i61.draw.common.entity.app.CheckUpdateBean;
import com.i61.draw.common.entity.user.PrivacyVersionCheckResultBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 设备管理API相关网络接口类
 */
public interface DeviceService {

    /**
     * 获取A/B测试配置信息
     *
     * @param deviceId
     * @param abTestType 实验配置key
     * @return
     */
    @GET("/class-api/v1/student/tourist/getAbTestByDeviceIdV2")
    Flowable<ABTestData> getAbtestByDeviceIdV2(@Query("deviceId") String deviceId,
                                               @Query("abTestConfigKey") String abTestType);


    /**
     * 获取区域编码
     * @return
     */
    @GET("/v1/student/mapAreaCode")
    Flowable<MapAreaCodeResponse> getMapAreaCode();


    /**
     * 检查版本和推荐版本更新
     * @param clientType
     * @param version
     * @param code
     * @param deviceId
     * @param packageType 发布平台
     * @return
     */
    @GET("/class-api/v1/student/app/checkUpdate2")
    Flowable<CheckUpdateBean> checkUpdateObservable(@Query("platform") String mobileType, @Query("clientType") String clientType,
                                                    @Query("version") String version,
                                                    @Query("code") int code, @Query("publishPlatform") int packageType,
                                                    @Query("deviceId") String deviceId
    );

    /**
     * 是否隐藏渠道
     * @param channel
     * @return
     */
    @POST("v1/student/hideGetCourseStatus")
    Flowable<ChannelStatusResponse> getIsHideChannel(@Query("channel") String channel);

    /**
     * 查询隐私政策最近一次更新时间
     * @return
     */
    @GET("/class-api/v1/student/checkPrivacyRemindVersion")
    Flowable<PrivacyVersionCheckResultBean> privacyVersionCheck();
}
