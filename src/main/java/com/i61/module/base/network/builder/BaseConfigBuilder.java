/*
 * Base for the per-kind client setups: holds the interceptor factory the subclasses draw from and
 * declares config, whose argument type T each subclass picks.
 */
package com.i61.module.base.network.builder;

import com.i61.module.base.network.InterceptorFactory;

import okhttp3.OkHttpClient;

public abstract class BaseConfigBuilder<T> {

    public InterceptorFactory interceptorFactory;

    public BaseConfigBuilder(InterceptorFactory interceptorFactory) {
        this.interceptorFactory = interceptorFactory;
    }

    public abstract OkHttpClient.Builder config(T t);
}
