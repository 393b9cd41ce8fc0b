/*
 * Holds one lazily built Retrofit service for the STS token endpoint, with Gson turning the body
 * into StsTokenResponse. getInstance uses double-checked locking on the companion over a volatile
 * field, so concurrent first callers share one instance. The base URL is chosen once, at
 * construction: the app.api.url system property wins over ALiYunLogNetConfig.getBaseUrl(), and
 * later changes to either don't reach the existing instance.
 */
package com.i61.dlaliyunoss.network

import com.i61.dlaliyunoss.ALiYunLogNetConfig
import com.i61.dlaliyunoss.data.StsTokenResponse
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit client of the STS gateway; the base URL follows runEnv (ALiYunLogNetConfig), or the
 * app.api.url setting of runs and tests, read once when the instance is made.
 */
class DLOneLogNetworkManager private constructor() {

    /**
     * Retrofit leaves a null query argument out of the request URL, so a first request without
     * keyId simply has no keyId parameter.
     */
    interface AliyunService {
        /**
         * keyId is the decrypted accessKeyId of the previous token, null on the first request.
         */
        @GET("/techcenter-file/o/v1/sls/sts/apply")
        fun getStsToken(
            @Query("appCode") appCode: String?,
            @Query("appVer") appVer: String?,
            @Query("logstore") logstore: String?,
            @Query("keyId") keyId: String?,
            @Query("project") project: String?
        ): Call<StsTokenResponse>
    }

    /**
     * The endpoint path starts with a slash, so Retrofit resolves it from the host root and drops
     * any path segment in the base URL. A malformed base URL makes this initialiser throw on the
     * first getInstance.
     */
    val aliyunService: AliyunService = Retrofit.Builder()
        .baseUrl(System.getProperty("app.api.url") ?: ALiYunLogNetConfig.getBaseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(AliyunService::class.java)

    companion object {
        @Volatile
        private var instance: DLOneLogNetworkManager? = null

        @JvmStatic
        fun getInstance(): DLOneLogNetworkManager =
            instance ?: synchronized(this) { instance ?: DLOneLogNetworkManager().also { instance = it } }
    }
}
