package com.i61.draw.common.network.service;

import com.i61.draw.common.entity.LogisticsDetailResponseData;
import com.i61.draw.common.entity.LogisticsResponseData;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 领取礼品API相关网络接口类
 */
public interface LogisticsService {

    /**
     * 获取物流列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/productExpress")
    Flowable<LogisticsResponseData> getLogisticsList(@Field("page") String page,
                                                     @Field("deviceId") String deviceId);

    /**
     * 获取快递详情
     *
     * @param compressNumber
     * @param deviceId
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/expressDetail")
    Flowable<LogisticsDetailResponseData> getLogisticsDetail(@Field("compressNumber") String compressNumber,
                                                             @Field("deviceId") String deviceId);
}
