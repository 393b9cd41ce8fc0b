package com.i61.module.base.network.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.i61.module.base.network.entity.Header;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class HeaderInterceptor implements Interceptor {
    /**
     * Defaults are applied in list order; the constructor is the only place that fills the list.
     */
    private List<Header> headers = new ArrayList<>();
    public HeaderInterceptor() {
        headers.add(new Header("accept", "*/*"));
    }

    @Override public Response intercept(@NonNull Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder builder = oldRequest.newBuilder();
        if (headers != null) {
            for (Header header : headers) {
                // A header that is present but empty counts as missing, and addHeader then adds
                // the default value next to it.
                if (TextUtils.isEmpty(oldRequest.header(header.key))) {
                    builder.addHeader(header.key, header.value);
                }
            }
        }
        // Re-applies the original method and body so the rebuilt request sends the same payload.
        Request newRequest = builder.method(oldRequest.method(), oldRequest.body()).build();
        RequestBody body = newRequest.body();
        if (body != null) {
            //Buffer是okio中的读写缓存区
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
        }
        Response response = chain.proceed(newRequest);
        ResponseBody responseBody = response.body();
        //预先把整个响应body读入缓冲区
        long maxLength = Long.MAX_VALUE;
        if (responseBody != null) {
            // Reading up to Long.MAX_VALUE loads the entire body before the response goes back up
            // the chain.
            responseBody.source().request(maxLength);
        }
        return response;
    }
}
