/*
 * Retrofit declarations: each method posts a caller-built RequestBody to its path. The returned
 * Flowable emits the parsed reply, GuideResponse for the guide data and BaseResponse for the
 * status change.
 */
package com.i61.module_learn.net.services

import com.i61.module.base.network.entity.BaseResponse
import com.i61.module_learn.data.GuideResponse
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Guide (red dot) state of the learn tab, JSON bodies.
 */
interface GuideService {
    @POST("/v1/student/guide/getGuideData")
    fun getGuideData(@Body body: RequestBody): Flowable<GuideResponse>

    @POST("/v1/student/guide/modifyTabTypeStatus")
    fun modifyTabTypeStatus(@Body body: RequestBody): Flowable<BaseResponse>
}
