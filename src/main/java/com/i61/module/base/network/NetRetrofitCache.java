/*
 * Builds Retrofit instances per builder type: the default path keeps one cached instance for each
 * type, and the custom-config path builds a new one on every call. Both paths take an OkHttp
 * builder from BuilderConfigFactory, attach DLSaturn call tracking and register a string converter
 * ahead of Gson. Both also add the RxJava2 adapter for every type except TYPE_MONITOR. The cache
 * is checked against the app.api.url system property, so an instance made under an older setting
 * is rebuilt.
 */
package com.i61.module.base.network;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.i61.module.base.network.builder.BuilderConfigFactory;
import com.i61.module.base.network.converter.StringNullAdapter;
import com.i61.module.dlsaturn.aop.NetworkInterceptor;
import com.i61.module.dlsaturn.aop.TrackEventListener;

import java.util.Objects;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetRetrofitCache {

    /**
     * Keyed by builder type; each entry pairs with the apiSetting entry under the same key.
     */
    private SparseArray<Retrofit> sparseCache = new SparseArray<>();
    /** The app.api.url setting each cached instance was made with. */
    private final SparseArray<String> apiSetting = new SparseArray<>();

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile NetRetrofitCache instance;

    private static Gson gson;

    private BuilderConfigFactory builderConfigFactory;

    public static NetRetrofitCache getInstance() {
        if (instance == null) {
            synchronized (NetRetrofitCache.class) {
                if (instance == null) {
                    instance = new NetRetrofitCache();
                }
            }
        }
        return instance;
    }

    {
        builderConfigFactory = new BuilderConfigFactory();
    }

    /**
     * Lazily builds one shared Gson with StringNullAdapter registered for String fields; only the
     * default create uses it.
     */
    public Gson buildGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new StringNullAdapter())
                    .create();
        }
        return gson;
    }

    /**
     * 默认 配置，按类型缓存
     */
    public Retrofit create(@NonNull String baseUrl, int builderType) {
        // The cache key is builderType only, so a second baseUrl for the same type returns the
        // first cached instance. For example, create("b", 0) after create("a", 0) still points at
        // "a".
        // An instance made before the app.api.url setting changed is made again.
        Retrofit retrofit = sparseCache.get(builderType);
        if (retrofit != null && Objects.equals(apiSetting.get(builderType), System.getProperty("app.api.url"))) {
            return retrofit;
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(NetWorkManager.apiUrl(baseUrl));
        // The default path passes a null config to the type's builder configuration.
        OkHttpClient.Builder okBuilder = builderConfigFactory.create(builderType).config(null);
        retrofitBuilder.client(tracked(okBuilder).build())
                .addConverterFactory(new ToStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(buildGson()));
        // Services built on the monitor instance must declare plain Call return types, because Rx
        // return types have no adapter there.
        if (builderType != NetWorkManager.TYPE_MONITOR) {
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        retrofit = retrofitBuilder.build();
        sparseCache.put(builderType, retrofit);
        apiSetting.put(builderType, System.getProperty("app.api.url"));
        return retrofit;
    }

    /** The network monitor (DLSaturn) times and reports each call of the client. */
    private static OkHttpClient.Builder tracked(OkHttpClient.Builder builder) {
        NetworkInterceptor interceptor = new NetworkInterceptor(false);
        return builder.addNetworkInterceptor(interceptor).eventListenerFactory(TrackEventListener.factory(interceptor));
    }

    /**
     * Drops only the Retrofit; the leftover apiSetting entry has no effect, because create checks
     * for a cached instance first.
     */
    public void remove(int type) {
        sparseCache.remove(type);
    }

    /**
     * 自定义 配置
     */
    public Retrofit create(@NonNull String baseUrl, int builderType, Object config) {
        // Nothing here is cached, and the converter uses a default Gson without StringNullAdapter.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(NetWorkManager.apiUrl(baseUrl));
        OkHttpClient.Builder okBuilder = builderConfigFactory.create(builderType).config(config);
        retrofitBuilder.client(tracked(okBuilder).build())
                .addConverterFactory(new ToStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create());
        if (builderType != NetWorkManager.TYPE_MONITOR) {
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        return retrofitBuilder.build();
    }
}
