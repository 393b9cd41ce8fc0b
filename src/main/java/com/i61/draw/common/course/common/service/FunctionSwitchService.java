package com.i61.draw.common.course.common.service;

import com.i61.draw.common.course.common.entity.functionswitch.FunctionSwitchResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Several keys can be passed in the single functions query string.
 */
public interface FunctionSwitchService {
    /**
     * 功能开关
     *
     * @param functionKey  功能唯一标识
     * @param deviceId      设备id
     * @param version       APP版本名称
     * @param clientType    客户端类型，pc、android、ios
     * @return
     */
    @GET("/v1/common/functionSwitch")
    Flowable<FunctionSwitchResponse> getFunctionSwitch(@Query("functions") String functionKey,  @Query("deviceId") String deviceId, @Query("version") String version,@Query("clientType") String clientType);
}
