/*
 * Retrofit call for an STS token that sends appCode as a query parameter; the leading slash in
 * GET_TOKEN resolves the path from the host root.
 */
package com.i61.module.base.monitor.sdk;

import com.i61.module.base.monitor.entity.StsTokenResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AliyunService {
    interface AliyunServerUrl{
        String GET_TOKEN ="/techcenter-file/o/v1/sls/sts/apply";
    }
    @GET(AliyunServerUrl.GET_TOKEN)
    Call<StsTokenResponse> getStsToken(@Query("appCode") String val);
}
