/*
 * Retrofit declaration of one form-encoded POST that sends keys, type, version and deviceId and
 * returns the parsed LiveRoomConfigResponse through a Flowable. CourseTableService declares the
 * identical request.
 */
package com.i61.draw.common.course.common.service;

import com.i61.draw.common.course.common.entity.live.LiveRoomConfigResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CourseConfigService {
    @FormUrlEncoded
    @POST("/class-api/v1/student/config")
    Flowable<LiveRoomConfigResponse> getCourseConfig(@Field("keys") String keys
            , @Field("type") String type  , @Field("version") String version  , @Field("deviceId") String deviceId);

}
