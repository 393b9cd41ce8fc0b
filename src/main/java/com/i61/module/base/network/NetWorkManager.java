/*
 * Holds the builder-type keys and one accessor per backend; each accessor asks NetRetrofitCache
 * for a Retrofit with its fixed base URL and type. Every accessor except getStreamInstance goes
 * through the cached default path. The stream accessor builds a new instance on each call and
 * passes the progress callback as config.
 */
package com.i61.module.base.network;

import com.i61.module.base.network.interceptor.IProgressCallBack;

import java.lang.ref.WeakReference;

import retrofit2.Retrofit;

public class NetWorkManager {

    // retrofit index
    public static final int TYPE_HTTP = 0;
    public static final int TYPE_STREAM = 1;
    public static final int TYPE_MONITOR = 2;
    public static final int TYPE_OTHER_LOG = 3;
    public static final int TYPE_ALIYUN_TOKEN = 4;
    public static final int TYPE_SNAP_SHOT = 5;


    /**
     * The URL with scheme, host and port replaced by the system property app.api.url when it is
     * set (e.g. http://127.0.0.1:8089 for a local API stand-in); paths stay.
     */
    public static String apiUrl(String url) {
        String api = System.getProperty("app.api.url");
        return api == null || api.isEmpty() ? url : url.replaceFirst("^[a-zA-Z]+://[^/]+", api);
    }

    public static Retrofit getHttpInstance(){
        return NetRetrofitCache.getInstance().create("https://app.example", TYPE_HTTP);
    }

    public static Retrofit getStreamInstance(IProgressCallBack progressCallBack){
        WeakReference<IProgressCallBack> weakCallBack = new WeakReference<>(progressCallBack);
        return NetRetrofitCache.getInstance().create("https://app.example", TYPE_STREAM, weakCallBack.get());
    }

    public static Retrofit getMonitorInstance(){
        return NetRetrofitCache.getInstance().create("https://monitor.example", TYPE_MONITOR);
    }

    public static Retrofit getOtherLogInstance(){
        return NetRetrofitCache.getInstance().create("https://other-log.example", TYPE_OTHER_LOG);
    }

    public static Retrofit getAliyunLogInstance(){
        return NetRetrofitCache.getInstance().create("https://aliyun-token.example",TYPE_ALIYUN_TOKEN);
    }

    /**
     * 截屏接口 的retrofit
     */
    public static Retrofit getSnapShotInstance(){
        return  NetRetrofitCache.getInstance().create("https://snapshot.example/", TYPE_SNAP_SHOT);
    }


    /**
     * 获得保存截图的url
     */
    public static String getSnapShotDataUrl(){
        // Returned as is, without apiUrl rewriting, and ends with data= so a value can be
        // appended.
        return "http://poster-template.example/platform_poster?data=";
    }



}
