/*
 * Retrofit endpoint that GETs any full URL; @Streaming keeps the body from being buffered whole in
 * memory.
 */
package com.i61.draw.common.course.common.downLoadApk;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadService {
    /**
     * 文件下载
     */
    @GET
    @Streaming
    Observable<ResponseBody> getApkFile(@Url String url);

}
