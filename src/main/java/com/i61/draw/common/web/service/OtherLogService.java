/*
 * Retrofit endpoints of the behaviour log service. A uukey is fetched first and then sent with
 * uploaded logs, while app rating logs use their own endpoint. Each call returns a Flowable that
 * sends its request when subscribed.
 */
package com.i61.draw.common.web.service;

import com.i61.draw.common.web.entity.OtherLogUuKeyResponse;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 行为日志上报（other-log 服务）：先取 uukey，再按 uukey 上报；应用评价日志走 app 接口
 */
public interface OtherLogService {

    @POST("/v1/log/getUuKey")
    Flowable<OtherLogUuKeyResponse> getLogUuKey(@Body RequestBody body);

    /**
     * The body is a prebuilt RequestBody, so callers serialise the log payload and the uukey
     * themselves.
     */
    @POST("/v1/log/uploadLog")
    Flowable<BaseResponse> uploadLog(@Body RequestBody body);

    @POST("/v1/log/appEvaluationLogController")
    Flowable<BaseResponse> appEvaluationLogController(@Body RequestBody body);
}
