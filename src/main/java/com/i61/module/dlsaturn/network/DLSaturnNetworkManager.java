/*
 * Sends the two network calls of the module through Retrofit: the config fetch to one host and log
 * uploads to another. Both Retrofit instances share one OkHttpClient. Requests are serialized to
 * JSON here and run asynchronously with enqueue. For the config fetch, HTTP, body and
 * business-flag checks are folded into a single ConfigCallBack. Uploads are fire-and-forget and
 * only logged.
 */
package com.i61.module.dlsaturn.network;

import com.i61.module.dlsaturn.aop.AopData;
import com.i61.module.dlsaturn.config.ConfigReq;
import com.i61.module.dlsaturn.config.ConfigResp;
import com.i61.module.dlsaturn.config.ConfigService;
import com.i61.module.dlsaturn.utils.DLSaturnGsonUtils;
import com.i61.module.dlsaturn.utils.DLSaturnLog;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DLSaturnNetworkManager {
    /**
     * Lazily created singleton; volatile makes the double-checked lock in getInstance publish a
     * fully constructed manager.
     */
    private volatile static DLSaturnNetworkManager instance;

    public static DLSaturnNetworkManager getInstance() {
        if (instance == null) {
            synchronized (DLSaturnNetworkManager.class) {
                if (instance == null) {
                    instance = new DLSaturnNetworkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passed to onFailed when no HTTP response was received, such as a timeout or connection
     * error, so callers can tell it apart from an HTTP status.
     */
    private final int CONFIG_ERROR_CODE = 100;
    /**
     * Seconds, applied to both connect and read timeouts.
     */
    private final int TIMEOUT = 60;

    /**
     * Both services use the same interface on different base URLs: this one for the config fetch,
     * the next one for uploads.
     */
    private ConfigService logService;
    private ConfigService uploadLogService;

    public DLSaturnNetworkManager() {
        OkHttpClient.Builder build = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS);
        // One client for both hosts, so they share the connection pool and timeouts.
        OkHttpClient client = build.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(DLSaturnServer.HOST)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        logService = retrofit.create(ConfigService.class);

        Retrofit uploadRetrofit = new Retrofit.Builder()
                .baseUrl(DLSaturnServer.UPLOAD)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        uploadLogService = uploadRetrofit.create(ConfigService.class);
    }

    private RequestBody createAopBody(AopData aopData) {
        if (aopData == null) {
            return null;
        }
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                DLSaturnGsonUtils.toJson(aopData));
    }

    /**
     * Unlike createAopBody, the media type names no charset.
     */
    private RequestBody createBody(ConfigReq req) {
        if (req == null) {
            return null;
        }
        return RequestBody.create(
                MediaType.parse("application/json"),
                DLSaturnGsonUtils.toJson(req));
    }

    /**
     * The callback is raw-typed; onSuccess receives the ConfigResp in the reply's data field,
     * which may be null.
     */
    public void fetchConfig(ConfigReq configReq, ConfigCallBack callBack) {
        if (configReq == null) {
            return;
        }
        logService.fetchConfig(createBody(configReq))
                .enqueue(new Callback<BaseResp<ConfigResp>>() {
                    @Override
                    public void onResponse(Call<BaseResp<ConfigResp>> call, Response<BaseResp<ConfigResp>> response) {
                        // Any status other than exactly 200 counts as failure, and so do a missing
                        // body and a false succeed flag. Example: on HTTP 500, Retrofit gives no
                        // parsed body, so the call is onFailed(500, "bizCode:0;bizMsg:;" + reason
                        // phrase). On HTTP 200 with succeed false, the server's code and msg are
                        // filled in instead.
                        if (response.code() != 200 || response.body() == null || !response.body().succeed) {
                            // 请求失败或者响应失败
                            if (callBack != null) {
                                callBack.onFailed(response.code(), "bizCode:" +
                                        (response.body() != null ? response.body().code : 0) + ";" +
                                        "bizMsg:" +
                                        (response.body() != null ? response.body().msg : "") + ";" +
                                        response.message());
                            }
                            return;
                        }
                        if (callBack != null) {
                            callBack.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResp<ConfigResp>> call, Throwable throwable) {
                        if (callBack != null) {
                            // The message may be null depending on the exception.
                            callBack.onFailed(CONFIG_ERROR_CODE, throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * req must not be null, because getUrl is called before createAopBody checks for null. The
     * result is only logged and never reaches the caller.
     */
    public void uploadLog(AopData req) {
        DLSaturnLog.i("DLSATURN_AOP", "uploadLog start 需上报的url: " + req.getUrl());
        uploadLogService.uploadLog(createAopBody(req))
                .enqueue(new Callback<BaseResp<ConfigResp>>() {
                    @Override
                    public void onResponse(Call<BaseResp<ConfigResp>> call, Response<BaseResp<ConfigResp>> response) {
                        // Logged as success for any HTTP response, error statuses included, since
                        // the status and body are not checked.
                        DLSaturnLog.i("DLSATURN_AOP", "uploadLog success 需上报的url: " + req.getUrl());
                    }

                    @Override
                    public void onFailure(Call<BaseResp<ConfigResp>> call, Throwable throwable) {
                        DLSaturnLog.i("DLSATURN_AOP", "uploadLog 需上报的url: " + req.getUrl() + ", failed: " + throwable.getMessage());
                    }
                });
    }
}
