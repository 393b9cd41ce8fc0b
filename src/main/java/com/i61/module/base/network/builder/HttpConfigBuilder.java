/*
 * Sets up the main API client with a sixty-second connect timeout, a ten-second read timeout, a
 * DNS resolver obtained through the application held by BaseManager, an event listener, and four
 * interceptors from the shared factory in a fixed order. It returns a builder, so callers can
 * still change it before building.
 */
package com.i61.module.base.network.builder;

import com.i61.module.base.BaseManager;
import com.i61.module.base.network.InterceptorFactory;
import com.i61.module.base.network.util.OkHttpDns;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

public class HttpConfigBuilder extends BaseConfigBuilder {

    private final int TIMEOUT = 10;
    private final int CONNECT_TIMEOUT = 60;

    public HttpConfigBuilder(InterceptorFactory interceptorFactory) {
        super(interceptorFactory);
    }

    @Override
    public OkHttpClient.Builder config(Object object) {
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .dns(OkHttpDns.getInstance(BaseManager.getInstance().getApplication()))//使用DNS解析
                .eventListener(new EventListener() {
                    @Override
                    public void callFailed(Call call, IOException ioe) {
                        super.callFailed(call, ioe);
                    }
                })
                .addInterceptor(interceptorFactory.create(InterceptorFactory.Type.HEADER))
                .addInterceptor(interceptorFactory.create(InterceptorFactory.Type.LOGGING))
                .addInterceptor(interceptorFactory.create(InterceptorFactory.Type.AUTHORIZATION))
                .addInterceptor(interceptorFactory.create(InterceptorFactory.Type.RETRY));
    }
}
