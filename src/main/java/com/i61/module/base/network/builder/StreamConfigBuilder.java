/*
 * Sets up a client that reports transfer progress: config takes the progress callback, wraps it in
 * a fresh ProgressInterceptor added after logging, and sets connect, read and write timeouts to
 * sixty seconds each.
 */
package com.i61.module.base.network.builder;

import com.i61.module.base.network.InterceptorFactory;
import com.i61.module.base.network.interceptor.IProgressCallBack;
import com.i61.module.base.network.interceptor.ProgressInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class StreamConfigBuilder extends BaseConfigBuilder<IProgressCallBack> {

    private final int TIMEOUT = 60 * 1;

    public StreamConfigBuilder(InterceptorFactory interceptorFactory) {
        super(interceptorFactory);
    }

    @Override
    public OkHttpClient.Builder config(IProgressCallBack iProgressCallBack) {
        // A new interceptor per call keeps each client's callback separate; sharing one would send
        // progress to whichever callback was set last.
        ProgressInterceptor progressInterceptor = new ProgressInterceptor();
        progressInterceptor.setCallBack(iProgressCallBack);
        return new OkHttpClient.Builder()
                .addInterceptor(interceptorFactory.create(InterceptorFactory.Type.LOGGING))
                .addInterceptor(progressInterceptor)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS);
    }
}
