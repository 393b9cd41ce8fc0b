/*
 * Retrofit declaration of one form-encoded POST that registers a device with its id, type and
 * data.
 */
package com.i61.draw.common.course.common.service;

import com.i61.draw.common.course.common.entity.RegisterResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterService {

    /**
     * All three fields are Strings, so any structured deviceData must be serialized by the caller
     * first.
     */
    @FormUrlEncoded
    @POST("/class-api/v1/student/device/registerDevice")
    Flowable<RegisterResponse> register(
            @Field("deviceId") String deviceId,
            @Field("deviceType") String deviceType,
            @Field("deviceData") String deviceData);
}
