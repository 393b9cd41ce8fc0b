/*
 * Logs each call around chain.proceed: first the request, then the response with the elapsed time,
 * its headers and the URL's encoded path. Builder holds the switches and is passed whole to
 * Printer, which reads the level, priority, logger and tags from it. Nothing is logged until
 * loggable(true) is set, because isLoggable starts as false.
 */
package com.i61.module.base.network.interceptor.logging;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes each request and its response to the log through Printer, as the builder sets it up.
 */
public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When logging is off or the level is NONE, the call passes straight through with no
        // timing.
        if (!builder.isLoggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        Printer.printJsonRequest(builder, request, null);
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Times only the downstream chain, from just before proceed until the response is back, in
        // milliseconds.
        long chainMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        String headers = response.headers().toString();
        ResponseBody body = response.body();
        MediaType type = body == null ? null : body.contentType();
        if (type != null && ("json".equalsIgnoreCase(type.subtype()) || "text".equalsIgnoreCase(type.type()))) {
            // peekBody copies at most Printer's maximum size, so the real body stays unread and
            // whole for the caller.
            String bodyString = response.peekBody(Printer.getMaxResponseBodySize()).string();
            Printer.printJsonResponse(builder, chainMs, response.isSuccessful(), response.code(), headers,
                    bodyString, Collections.singletonList(request.url().encodedPath()), response);
        } else {
            Printer.printFileResponse(builder, chainMs, response.isSuccessful(), response.code(), headers,
                    Collections.singletonList(request.url().encodedPath()), response);
        }
        return response;
    }

    public static class Builder {
        private static final String TAG = "net";
        private boolean isLoggable;
        /**
         * BASIC unless setLevel changes it.
         */
        private Level level = Level.BASIC;
        /**
         * Stays 0 until log() is called.
         */
        private int type;

        public Builder loggable(boolean isLoggable) {
            this.isLoggable = isLoggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** Log priority of the printed lines (android.util.Log levels). */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Level getLevel() {
            return level;
        }

        public int getType() {
            return type;
        }

        /**
         * Always the default logger; the builder offers no way to change it.
         */
        public Logger getLogger() {
            return Logger.DEFAULT;
        }

        /**
         * Requests log under "net-request" and responses under "net-response".
         */
        public String getTag(boolean isRequest) {
            return isRequest ? TAG + "-request" : TAG + "-response";
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
