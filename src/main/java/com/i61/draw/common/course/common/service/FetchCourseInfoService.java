/*
 * Retrofit declarations for course lists. One is a paged form POST keyed by pageNum, pageSize and
 * timeOption. Another is a JSON POST whose body the caller builds. The third is a form POST of the
 * device id. All three parse into course-info responses delivered as Flowables.
 */
package com.i61.draw.common.course.common.service;

import com.i61.draw.common.course.common.entity.CourseInfoListResponse;
import com.i61.draw.common.course.common.entity.CourseInfoResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FetchCourseInfoService {

    /**
     *
     * @param pageNum
     * @param pageSize
     * @param timeOption 1:近期课程 2:历史课程
     * @return
     */
    @FormUrlEncoded
    @POST("/class-api/v1/student/getCourseInfo")
    Flowable<CourseInfoListResponse> getCourseInfo(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("timeOption") int timeOption);

    /**
     * 小直播课
     *
     * @param requestBody
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/student/xdt/getCourseInfoList")
    Flowable<CourseInfoListResponse> getCourseInfoList(@Body RequestBody requestBody);


    /**
     * @param deviceId
     * @return
     */
    @FormUrlEncoded
    @POST("/class-api/v1/student/courseInfoV3")
    Flowable<CourseInfoResponse> getTodayCourseInfo(@Field("deviceId") String deviceId);

}
