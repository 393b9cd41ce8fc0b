/*
 * Passes each request through unchanged and, once the response arrives, stores its status code and
 * message for the getters. A failure inside proceed propagates and leaves the earlier values in
 * place. The uHttpDns flag is only stored and returned.
 */
package com.i61.module.dlsaturn.aop;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络拦截器：记录最近一次响应的状态码和说明，供 TrackEventListener 上报
 */
public class NetworkInterceptor implements Interceptor {
    /**
     * 是否使用 HttpDns 解析
     */
    private final boolean uHttpDns;
    /**
     * volatile so readers on other threads see the last write.
     */
    private volatile int code;
    private volatile String message;

    public NetworkInterceptor(boolean uHttpDns) {
        this.uHttpDns = uHttpDns;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        code = response.code();
        message = response.message();
        return response;
    }

    public boolean isuHttpDns() {
        return uHttpDns;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
