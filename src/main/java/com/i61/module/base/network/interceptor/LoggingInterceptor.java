/*
 * Wraps OkHttp's HttpLoggingInterceptor so its lines go to LogUtil under the "net" tag. wrap()
 * resets the level to NONE on every call, so the interceptor it returns logs nothing.
 */
package com.i61.module.base.network.interceptor;

import com.i61.module.log.LogUtil;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingInterceptor {

    private HttpLoggingInterceptor loggingInterceptor;

    public LoggingInterceptor() {
        loggingInterceptor = new HttpLoggingInterceptor(message -> LogUtil.i("net", "message: " + message));
    }

    public Interceptor wrap() {
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

}
