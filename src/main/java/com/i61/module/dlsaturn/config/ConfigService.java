/*
 * Retrofit endpoints whose paths are relative to a base URL. DLSaturnNetworkManager creates this
 * interface on two hosts, using fetchConfig on one and uploadLog on the other. Both take a
 * prebuilt JSON body.
 */
package com.i61.module.dlsaturn.config;

import com.i61.module.dlsaturn.network.BaseResp;
import com.i61.module.dlsaturn.network.DLSaturnServer;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConfigService {
    // 黑白名单请求
    @POST(DLSaturnServer.CONFIG_URL)
    Call<BaseResp<ConfigResp>> fetchConfig(@Body RequestBody requestBody);

    // 日志上报
    @POST(DLSaturnServer.UPLOAD_URL)
    Call<BaseResp<ConfigResp>> uploadLog(@Body RequestBody requestBody);
}
