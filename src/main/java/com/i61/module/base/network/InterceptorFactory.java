/*
 * Maps each Type value to a newly built OkHttp interceptor, so every call to create returns a
 * fresh instance and no interceptor is shared between clients.
 */
package com.i61.module.base.network;

import com.i61.module.base.network.interceptor.AuthorizationInterceptor;
import com.i61.module.base.network.interceptor.HeaderInterceptor;
import com.i61.module.base.network.interceptor.ProgressInterceptor;
import com.i61.module.base.network.interceptor.RetryInterceptor;
import com.i61.module.base.network.interceptor.logging.Level;
import com.i61.module.base.network.interceptor.logging.LoggingInterceptor;

import okhttp3.Interceptor;
import okhttp3.internal.platform.Platform;

public class InterceptorFactory {
    public enum Type {
        PROGRESS,
        AUTHORIZATION,
        LOGGING,
        RETRY,
        HEADER
    }

    /**
     * Every current Type has a case, so the result is null only if a new enum value is added
     * without one; a null type throws NullPointerException at the switch.
     */
    public Interceptor create(Type type) {
        Interceptor interceptor = null;
        switch (type) {
            case PROGRESS:
                interceptor = new ProgressInterceptor();
                break;
            case AUTHORIZATION:
                interceptor = new AuthorizationInterceptor();
                break;
            case LOGGING:
                // Logging is switched on at BASIC level and written through OkHttp's platform
                // logger at INFO.
                interceptor = new LoggingInterceptor.Builder()
                        .loggable(true)
                        .setLevel(Level.BASIC)
                        .log(Platform.INFO)
                        .build();
                break;
            case RETRY:
                interceptor = new RetryInterceptor();
                break;
            case HEADER:
                interceptor = new HeaderInterceptor();
                break;
            default:
                break;
        }
        return interceptor;
    }
}
