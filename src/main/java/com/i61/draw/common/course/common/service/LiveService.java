/*
 * Retrofit declarations for the live classroom: evaluation survey, server time, help config,
 * joining and leaving rooms, token refresh, fault and stability reports, RTC supplier choice, and
 * space and package info. Requests take three shapes: form fields under @FormUrlEncoded, query
 * strings on GET, and raw RequestBody bodies that the caller serializes. The two report uploads
 * carry no @Headers, so their content type comes from the RequestBody passed in. Most paths start
 * with '/' and resolve from the host root, while those without it resolve under the base URL's
 * path.
 */
package com.i61.draw.common.course.common.service;

import com.i61.draw.common.course.common.entity.CeateVideoBean;
import com.i61.draw.common.course.common.entity.CoursePackageResponse;
import com.i61.draw.common.course.common.entity.HelpConfigResponse;
import com.i61.draw.common.course.common.entity.LongResponse;
import com.i61.draw.common.course.common.entity.SpaceConfigResponse;
import com.i61.draw.common.course.common.entity.courseEvaluate.CourseEvaluateGuideFollowResponse;
import com.i61.draw.common.course.common.entity.courseEvaluate.CourseEvaluateSurveyV2Response;
import com.i61.draw.common.course.common.entity.courseEvaluate.JudgeHadCommittedEvaluateResponse;
import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.course.common.entity.live.LeaveRoomResultBean;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.RefreshTokenResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LiveService {
    /**
     * 获取评价以及问题list
     *
     * @return
     */
    @GET("/v1/student/getClassroomSurveyV2")
    Flowable<CourseEvaluateSurveyV2Response> getCourseEvaluateQuestionV2(@Query("roomUserScheduleId") String roomUserScheduleId);

    /**
     * 检查用户是否已对课程进行评价
     *
     * @return
     */
    @GET("/v1/student/getClassroomSurveyFlag")
    Flowable<JudgeHadCommittedEvaluateResponse> judgeHadCommittedEvaluate(@Query("courseInfoId") String courseInfoId);

    /**
     * 获取关注公众号信息
     *
     * @return
     */
    @GET("/v1/student/getGuidanceAttentionUrl")
    Flowable<CourseEvaluateGuideFollowResponse> getGuideFollowInfo();

    /**
     * 获取当前服务器时间
     *
     * @param deviceId
     * @return
     */
    @FormUrlEncoded
    @POST("/class-api/v1/student/currentTime")
    Flowable<LongResponse> getCurrentTime(@Field("deviceId") String deviceId);

    /**
     * 提交收集好的评价问题
     *
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v1/student/saveClassroomSurveyAnswerV2")
    Flowable<BaseResponse> commitAnswerV2(@Body RequestBody requestBody);

    /**
     * 配置公共接口
     *
     * @param type
     * @param keys
     * @param version
     * @return
     */
    @GET("/class-api/v1/common/config")
    Flowable<HelpConfigResponse> getHelpConfig(@Query("type") String type, @Query("keys") String keys, @Query("version") String version);

    /**
     * Identifies the room by a String roomId, while the join calls use a roomCode together with a
     * long roomUserScheduleId.
     */
    @FormUrlEncoded
    @POST("/class-api/v1/student/exitLiveRoom")
    Flowable<LeaveRoomResultBean> leaveLiveRoom(@Field("roomId") String roomId, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("/class-api/v1/student/joinLiveRoom/biglive2")
    Flowable<JoinLiveResultBean> joinBigLiveRoom(@Field("roomCode") String roomCode, @Field("roomUserScheduleId") long roomUserScheduleId, @Field("deviceId") String deviceId, @Field("joinType") int reconnect, @Field("appVersionCode") int appVersionCode);

    /**
     * Same five form fields as joinBigLiveRoom, posted to the V4 join path.
     */
    @FormUrlEncoded
    @POST("/class-api/v1/student/joinLiveRoomV4")
    Flowable<JoinLiveResultBean> joinLiveRoom(@Field("roomCode") String roomCode, @Field("roomUserScheduleId") long roomUserScheduleId, @Field("deviceId") String deviceId, @Field("joinType") int reconnect, @Field("appVersionCode") int appVersionCode);

    @Deprecated
    @FormUrlEncoded
    @POST("/v1/student/config/resetDownloadControl")
    Flowable<BaseResponse> resetDownloadConfig(@Field("deviceId") String deviceId);

    /**
     * Form POST of four strings, userId and account included, parsed into RefreshTokenResponse
     * from the shared base module.
     */
    @FormUrlEncoded
    @POST("/class-api/v1/student/refreshToken")
    Flowable<RefreshTokenResponse> refreshToken(@Field("userId") String userId, @Field("refreshToken") String refreshToken, @Field("deviceId") String deviceId, @Field("account") String account);

    /**
     * The V5 join takes a whole JSON body instead of form fields, so the caller builds and
     * serializes it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/class-api/v1/student/joinLiveRoomV5")
    Flowable<JoinLiveResultBean> joinRtcRoom(@Body RequestBody body);

    /**
     * 教室故障信息日志上报
     */
    @POST("/v1/student/oneClickFaultReport/trace")
    Flowable<BaseResponse> uploadLiveFaultReport(@Body RequestBody requestBody);

    /**
     * 上传教室内部数据
     *
     * @param requestBody
     * @return
     */
    @POST("v1/student/log/liveRoom/uploadStabilityDetail")
    Flowable<BaseResponse> uploadLiveRoomMonitorData(@Body RequestBody requestBody);

    /**
     * 获取RTC服务商
     * @param roomUserScheduleId
     * @return
     */
    @GET("/class-api/v1/student/getRtcSupplierV2")
    Flowable<SupplySdkBean> getRtcSupplier(@Query("roomUserScheduleId") int roomUserScheduleId);

    /**
     * This path has no leading '/', so it is appended to the base URL's path.
     */
    @GET("v1/student/getSpaceCourseProgressJumpUrl")
    Flowable<SpaceConfigResponse> getCourseSpaceUrl(@Query("courseInfoId") String courseInfoId);

    /**
     * 查询目前所有套餐
     * @param roomUserScheduleId
     * @return
     */
    @FormUrlEncoded
    @POST("class-api/v1/student/getShowCoursePackageBaseInfo")
    Flowable<CoursePackageResponse> getCoursePackage(@Field("roomUserScheduleId") long roomUserScheduleId);

    /**
     * GET keyed by courseInfoId as a String, as in judgeHadCommittedEvaluate and
     * getCourseSpaceUrl.
     */
    @GET("/class-api/v1/student/getCreateVideo")
    Flowable<CeateVideoBean> getCreateVideo(@Query("courseInfoId") String courseInfoId);

}
