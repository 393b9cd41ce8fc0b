/*
 * Wraps every response body in a ProgressResponseBody, handing it the original body and the
 * callback held at that moment.
 */
package com.i61.module.base.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Reports the download progress of each response body (0..100) to the callback.
 */
public class ProgressInterceptor implements Interceptor {
    private IProgressCallBack callBack;

    /**
     * Read when each response arrives, so a callback set later applies only to later responses; it
     * may also be null.
     */
    public void setCallBack(IProgressCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // A response without a body has nothing to wrap and passes through unchanged.
        if (response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), callBack)).build();
    }
}
