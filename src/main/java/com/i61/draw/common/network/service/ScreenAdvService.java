/*
 * Declares the two launch-screen advertisement calls: one fetches the advertisement for a user id,
 * the other posts a log entry about a resource.
 */
package com.i61.draw.common.network.service;

import com.i61.draw.common.entity.adv.ScreenAdvertisementResponse;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ScreenAdvService {

    /**
     * 记录 开屏广告的log
     */
    @FormUrlEncoded
    @POST("/v1/student/openScreen/saveLog\n")
    Flowable<BaseResponse> advSaveLog(@Field("userId") int userId,
                                      @Field("resourceId") String resourceId,
                                      @Field("type") int type);

    /**
     * userId is a primitive int, so it is always sent as a query parameter, even when it is zero.
     */
    @GET("/v1/student/openScreen/advertisement")
    Flowable<ScreenAdvertisementResponse> obtainScreenAdv(@Query("userId") int userId);
}
