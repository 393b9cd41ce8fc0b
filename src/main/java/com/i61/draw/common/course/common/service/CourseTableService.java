/*
 * Retrofit declarations for class-schedule calls: course ware and config, marking prepare-study
 * finished, the cloud proxy switch, next-course lookup by schedule id, courseware CDN nodes and
 * common config values. Each method returns a Flowable, and with Retrofit's RxJava adapter the
 * HTTP call runs once the Flowable is subscribed to. Paths starting with '/' replace the base
 * URL's path, so both the /class-api and the /v1 endpoints resolve from the host root.
 */
package com.i61.draw.common.course.common.service;

import com.i61.draw.common.course.common.entity.AgoraCloudAgentResponse;
import com.i61.draw.common.course.common.entity.CommonConfigResponse;
import com.i61.draw.common.course.common.entity.TrtcNewAokUrl;
import com.i61.draw.common.course.common.entity.UserCourseInfoResponse;
import com.i61.draw.common.course.common.entity.WareCdnResponse;
import com.i61.draw.common.course.common.entity.live.LiveRoomConfigResponse;
import com.i61.draw.common.course.common.entity.live.LiveRoomWareResponse;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CourseTableService {
//    课表信息
    @FormUrlEncoded
    @POST("/class-api/v1/student/courseResourceV4")
    Flowable<LiveRoomWareResponse> getCourseWare(@Field("deviceId") String deviceId);

    /**
     * Same endpoint as the overload above, with courseInfoId sent as a second form field.
     */
    @FormUrlEncoded
    @POST("/class-api/v1/student/courseResourceV4")
    Flowable<LiveRoomWareResponse> getCourseWare(@Field("deviceId") String deviceId,@Field("courseInfoId") long courseInfoId);

    /**
     * Identical request to CourseConfigService.getCourseConfig.
     */
    @FormUrlEncoded
    @POST("/class-api/v1/student/config")
    Flowable<LiveRoomConfigResponse> getCourseConfig(@Field("keys") String keys
            , @Field("type") String type  , @Field("version") String version  , @Field("deviceId") String deviceId);
//确认上课完成自习预习
    @GET("/v1/student/finishPrepareClass")
    Flowable<BaseResponse> finishPrepare(@Query("roomUserScheduleId") long roomUserScheduleId,@Query("deviceId") String deviceId);

    /**
     * 是否开启云代理
     */
    @GET("/v1/student/cloudProxy/isOpen")
    Flowable<AgoraCloudAgentResponse> getAgoraCloudAgentSwitch();

    /**
     * 查询下节课的roomUserScheduleId
     * @param roomUserScheduleId
     * @return
     */

    @GET("/class-api/v1/student/lastCourseInfo")
    Flowable<UserCourseInfoResponse> getCourseInfoByScheduleId(@Query("roomUserScheduleId") long roomUserScheduleId);
    /**
     * 获取课件cdn
     * @return
     */

    @GET("/cdnServer/cdn/getNodes")
    Flowable<WareCdnResponse> getWareCdnConfig(@Query("projectId") String projectId);

    /**
     * Shares its endpoint and query names with getTrtcNewApkUrl below. The two differ only in the
     * type the response is parsed into.
     */
    @GET("/class-api/v1/common/config")
    Flowable<CommonConfigResponse> getCoursePrivacy(@Query("type") String type, @Query("keys") String keys, @Query("version") String version);



    @GET("/class-api/v1/common/config")
    Flowable<TrtcNewAokUrl> getTrtcNewApkUrl(@Query("type") String type,@Query("keys") String keys,@Query("version") String version);
}
