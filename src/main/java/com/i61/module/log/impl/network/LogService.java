/*
 * Retrofit interface declaring the log backend calls, each bound to a path constant from LogServer
 * that is resolved against the Retrofit instance's base URL. Every call returns BaseResp wrapping
 * a typed payload. Only checkLogRecord is a GET, taking query parameters; the rest POST a body the
 * caller has already built.
 */
package com.i61.module.log.impl.network;

import com.i61.module.log.impl.LogProtocol;
import com.i61.module.log.impl.network.entity.CrashTagResp;
import com.i61.module.log.impl.network.entity.NosensitiveRsp;
import com.i61.module.log.impl.network.entity.OssStsAuthRsp;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LogService {

    /**
     * Each map entry becomes a URL query parameter; Retrofit rejects a null key or value when it
     * builds the request.
     */
    @GET(LogServer.CHECK_LOG_RECORD)
    Call<BaseResp<List<LogProtocol>>> checkLogRecord(@QueryMap Map<String, String> args);

    @POST(LogServer.UPDATE_LOG_NOTIFY)
    Call<BaseResp<String>> updateLogNotify(@Body RequestBody postJson);

    @POST(LogServer.UPLOAD_TODAY_LOG_FILE)
    Call<BaseResp<String>> uploadTodayLogFile(@Body RequestBody postJson);

    @POST(LogServer.GET_TOKEN)
    Call<BaseResp<OssStsAuthRsp>> getToken(@Body RequestBody postJson);

    /**
     * Takes a whole MultipartBody, so the caller assembles the parts and the boundary itself
     * rather than passing separate part parameters.
     */
    @POST(LogServer.UPLOAD_LOG_FILE)
    Call<BaseResp<String>> uploadLogFile(@Body MultipartBody multipartBody);

    @POST(LogServer.BIND_USER)
    Call<BaseResp<String>> bindUser(@Body RequestBody postJson);

    @POST(LogServer.GET_NOSENSITIVE)
    Call<BaseResp<NosensitiveRsp>> getNosensitive(@Body RequestBody postJson);

    @POST(LogServer.GET_CRASH_TAG)
    Call<BaseResp<CrashTagResp>> getCrashTag(@Body RequestBody postJson);
}
