/*
 * Sets up a plain client with only a logging interceptor and ten-second connect and read timeouts;
 * unlike the HTTP setup it adds no custom DNS, headers, authorization or retry, and config ignores
 * its argument.
 */
package com.i61.module.base.network.builder;

import com.i61.module.base.network.InterceptorFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MonitorConfigBuilder extends BaseConfigBuilder {

    private static final int TIMEOUT = 10;

    public MonitorConfigBuilder(InterceptorFactory interceptorFactory) {
        super(interceptorFactory);
    }

    @Override
    public OkHttpClient.Builder config(Object object) {
        return  new OkHttpClient.Builder()
                .addInterceptor(interceptorFactory.create(InterceptorFactory.Type.LOGGING))
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS);
    }
}
