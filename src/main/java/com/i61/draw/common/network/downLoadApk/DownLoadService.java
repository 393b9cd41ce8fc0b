/*
 * Retrofit service that fetches a file from a full URL; @Streaming leaves the body unbuffered so
 * it can be read as a stream.
 */
package com.i61.draw.common.network.downLoadApk;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadService {

    @GET
    @Streaming
    Observable<ResponseBody> getApkFile(@Url String url);//下载最新Apk
}
