/*
 * Sends the request and, for HTTPS URLs only, resends it while the response is unsuccessful, up to
 * maxRetry times. A per-URL count in retryRecord is used during the loop and removed when it ends.
 * If the last response still failed, it makes one more attempt with the scheme set to https.
 * isSwitchHttp, when set, rewrites the scheme to http before the first attempt.
 */
package com.i61.module.base.network.interceptor;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    boolean isSwitchHttp = false;

    private String TAG = "RetryInterceptor";

     public int maxRetry = 1;

    ArrayMap<String, Integer> retryRecord = new ArrayMap<>();
    @Override
    public Response intercept(Chain chain) throws IOException {
        int retryNum = 0;
        Request request = chain.request();
        String host = "http";
        // When this rewrite runs, the request becomes plain HTTP, and the isHttps check below then
        // returns the first response with no retries.
        if(isSwitchHttp ){
            host = "http";
            HttpUrl newFullUrl = request.url()
                    .newBuilder()
                    .scheme(host)
                    .build();
            request = request.newBuilder()
                    .url(newFullUrl)
                    .build();

        }



        Response response = chain.proceed(request);
        String uri = request.url().toString();

        // Empty URLs and non-HTTPS requests are returned after a single attempt.
        if(TextUtils.isEmpty(uri) || !request.isHttps()){
            return response;
        }


        // The count is keyed by the full URL string and shared across calls on this instance.
        if(retryRecord.containsKey(uri)) {
            retryNum = retryRecord.get(uri);
        }
        // With maxRetry 1 and a failing first response, retryNum goes from 0 to 1 and one retry is
        // made, so there are two calls before the final fallback.
        while (!response.isSuccessful() && retryNum< maxRetry) {
            retryNum++;
            retryRecord.put(uri,retryNum);
            // Each unsuccessful response is closed before the next attempt so its connection is
            // released.
            response.close();
            response = chain.proceed(request);
        }
        //重试结束后移除记录
        if(retryRecord.containsKey(uri)) {
            retryRecord.remove(uri);
        }

        //如果已经重试超过maxRetry 就再以HTTPS请求一次
        if(!response.isSuccessful()){
            //保持HTTPS协议
            isSwitchHttp = false;
            // Only HTTPS requests reach this point, so the rewritten URL keeps its scheme, and
            // this is one further identical attempt whose result is returned whatever its status.
            host = "https";
            HttpUrl newFullUrl = request.url()
                    .newBuilder()
                    .scheme(host)
                    .build();
            request = request.newBuilder()
                    .url(newFullUrl)
                    .build();
            response.close();
            return chain.proceed(request);


        }



        return response;
    }

    /**
     * A value of 0 or less disables the retry loop but leaves the final fallback attempt.
     */
    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }
}
