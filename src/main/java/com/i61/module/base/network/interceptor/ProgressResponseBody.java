/*
 * Decorates a ResponseBody so that reading its stream reports download progress through
 * IProgressCallBack. Length and type are delegated to the wrapped body, and only source() reads
 * are counted.
 */
package com.i61.module.base.network.interceptor;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private IProgressCallBack callBack;
    /**
     * Created lazily and cached, so every source() call returns the same wrapper, and the byte
     * count lives in that single instance.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, IProgressCallBack callBack) {
        this.responseBody = responseBody;
        this.callBack = callBack;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if(bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {

        return new ForwardingSource(source) {
            long bytesReaded = 0;
            int progress = 0;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // At end of stream read returns -1, which adds nothing to the running total.
                bytesReaded += bytesRead == -1?0:bytesRead;
                // For example, with contentLength 2000 and 500 bytes read, this gives (int)(0.25 *
                // 100) = 25.
                int newProgress = (int) (bytesReaded / (double)contentLength() * 100);
                // The callback fires only when the whole-number percentage changes, not on every
                // read.
                if(progress != newProgress) {
                    progress = newProgress;
                    if(callBack != null) {
                        callBack.onProgress(progress);
                    }
                }
                return bytesRead;
            }
        };
    }
}
