/*
 * Retrofit declarations for drawing tools: a form POST that reports a status string for a
 * schedule, and a GET that fetches the tools for that schedule.
 */
package com.i61.draw.common.course.common.service;

import com.i61.draw.common.course.common.entity.DrawToolsResponse;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DrawToolsService {

    /**
     * roomUserScheduleId is an int in both methods here, while other services send it as a long.
     */
    @FormUrlEncoded
    @POST("/v1/student/confirmPaintingTool")
    Flowable<BaseResponse> uploadDrawToolsStatus(@Field("roomUserScheduleId") int roomUserScheduleId,@Field("status") String status);

    @GET("/v1/student/getPaintingTools")
    Flowable<DrawToolsResponse> getDrawTools(@Query("roomUserScheduleId") int roomUserScheduleId);

}
