/*
 * Declares four Retrofit POST calls, each sending a caller-built RequestBody unchanged and parsing
 * the answer as BaseResponse. The paths have no leading slash, so they resolve under the base
 * URL's path. Each returns a Call, so the caller chooses execute or enqueue.
 */
package com.i61.module.base.monitor;

import com.i61.module.base.network.entity.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Upload endpoints of the classroom monitor host (JSON bodies built by MonitorUtil).
 */
public interface MonitorService {

    @POST("monitor/v1/device/info")
    Call<BaseResponse> uploadDeviceInfo(@Body RequestBody body);

    @POST("monitor/v1/device/ip")
    Call<BaseResponse> uploadIpInfo(@Body RequestBody body);

    @POST("monitor/v1/log/point")
    Call<BaseResponse> uploadLogInfo(@Body RequestBody body);

    @POST("monitor/v1/warn")
    Call<BaseResponse> uploadWarn(@Body RequestBody body);
}
