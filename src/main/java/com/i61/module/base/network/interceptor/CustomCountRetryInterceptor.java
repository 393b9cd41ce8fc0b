/*
 * Repeats a call in a loop: one first try plus up to maxRetry more, giving back the first
 * successful response or, on the last try, whatever that try produced.
 */
package com.i61.module.base.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again, up to the given number of times, while it fails with an I/O error or an
 * unsuccessful HTTP status.
 */
public class CustomCountRetryInterceptor implements Interceptor {
    private final int maxRetry;

    public CustomCountRetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retry = 0;
        while (true) {
            try {
                Response response = chain.proceed(request);
                // With maxRetry 2 the tries run at retry 0, 1 and 2, so three calls at most; the
                // third response is returned even when it is unsuccessful.
                if (response.isSuccessful() || retry >= maxRetry) {
                    return response;
                }
                // Closes the failed response to free its connection before the next proceed.
                response.close();
            } catch (IOException e) {
                // On the last try the I/O error reaches the caller.
                if (retry >= maxRetry) {
                    throw e;
                }
            }
            retry++;
        }
    }
}
