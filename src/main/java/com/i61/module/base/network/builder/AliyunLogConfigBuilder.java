/*
 * Sets up an OkHttp client builder with a logging interceptor, then a retry interceptor built with
 * a count of three, and ten-second connect and read timeouts; config ignores its argument.
 */
package com.i61.module.base.network.builder;

import com.i61.module.base.network.InterceptorFactory;
import com.i61.module.base.network.interceptor.CustomCountRetryInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AliyunLogConfigBuilder extends BaseConfigBuilder {

    private static final int TIMEOUT = 10;
    private static final int RETRY_COUNT = 3;

    public AliyunLogConfigBuilder(InterceptorFactory interceptorFactory) {
        super(interceptorFactory);
    }

    @Override
    public OkHttpClient.Builder config(Object object) {
        // A new retry interceptor is made on each config call, so clients never share one; logging
        // is added first, so it sits outside the retries in the chain.
        CustomCountRetryInterceptor customCountRetryInterceptor = new CustomCountRetryInterceptor(RETRY_COUNT);
        return  new OkHttpClient.Builder()
                .addInterceptor(interceptorFactory.create(InterceptorFactory.Type.LOGGING))
                .addInterceptor(customCountRetryInterceptor) //自定义重试机制
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS);
    }
}
