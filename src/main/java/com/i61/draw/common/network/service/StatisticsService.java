/*
 * Declares form-encoded POST calls that report events to the server: resource link clicks, push
 * message events, and banner and floating-ad launches. Three of the four are marked @Deprecated;
 * sendPushMsgType2BuriedPoint is the only one that is not.
 */
package com.i61.draw.common.network.service;

import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StatisticsService {

    /**
     * @param type         链接类型
     */
    @Deprecated
    @FormUrlEncoded
    @POST("/v1/student/appresource/log")
    Flowable<BaseResponse> sendStatisticsData(@Field("targetUrl") String targetUrl,
                                              @Field("type") int type,
                                              @Field("deviceType") int deviceType,
                                              @Field("appResourceId") String appResourceId);

    /**
     * 发送push 推送消息（v1/student/postH5Data）
     */
    @FormUrlEncoded
    @POST("/v1/student/postH5Data")
    Flowable<BaseResponse> sendPushMsgType2BuriedPoint(@Field("messageTemplateId") String messageTemplateId,
                                                       @Field("type") String type);

    /**
     * 广告启动打点
     */
    @Deprecated
    @FormUrlEncoded
    @POST("/v1/student/app/banner/log")
    Flowable<BaseResponse> sendStatisticsBannerData(@Field("deviceId") String deviceId,
                                                    @Field("url") String url);

    /**
     * 浮层广告启动打点
     */
    @Deprecated
    @FormUrlEncoded
    @POST("/v1/student/app/floating/log")
    Flowable<BaseResponse> sendStatisticsFloatData(@Field("deviceId") String deviceId,
                                                   @Field("url") String url);
}
