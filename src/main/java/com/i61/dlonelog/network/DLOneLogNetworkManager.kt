/*
 * Holds one lazily built Retrofit service for the STS token endpoint, with four query parameters
 * and a nullable StsTokenResponse result. The instance is created under double-checked locking on
 * a volatile field, so the first concurrent callers share it. The base URL is fixed at
 * construction, taken from the app.api.url system property when it is set and from BASE_URL
 * otherwise.
 */
package com.i61.dlonelog.network

import com.i61.dlonelog.data.StsTokenResponse
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit client of the STS gateway (the course module's ALIYUN_BASEURL), or of the app.api.url
 * setting of runs and tests, read once when the instance is made.
 */
class DLOneLogNetworkManager private constructor() {

    /**
     * Null query arguments are left out of the URL by Retrofit, which is how the first request
     * goes out without keyId.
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
            @Query("keyId") keyId: String?
        ): Call<StsTokenResponse?>
    }

    /**
     * The leading slash of the endpoint path makes Retrofit resolve it from the host root, so any
     * path in the base URL is ignored.
     */
    val aliyunService: AliyunService = Retrofit.Builder()
        .baseUrl(System.getProperty("app.api.url") ?: BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(AliyunService::class.java)

    companion object {
        private const val BASE_URL = "https://gateway.example"

        @Volatile
        private var instance: DLOneLogNetworkManager? = null

        @JvmStatic
        fun getInstance(): DLOneLogNetworkManager =
            instance ?: synchronized(this) { instance ?: DLOneLogNetworkManager().also { instance = it } }
    }
}
