/*
 * Retrofit declaration of one GET that sends the device id as a query parameter and returns a
 * CourseWorkUrlResponse through a Flowable.
 */
package com.i61.draw.common.course.common.service;

import com.i61.draw.common.course.common.entity.CourseWorkUrlResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GuideVideoUrlService {
    @GET("/v1/student/app/cameraTips")
    Flowable<CourseWorkUrlResponse> getGuideVideoUrl(@Query("deviceId") String deviceId);
}
