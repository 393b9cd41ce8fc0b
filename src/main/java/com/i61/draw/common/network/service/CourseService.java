/*
 * Declares the Retrofit endpoints for lessons and works: server time, course info and config,
 * courseware and CDN nodes, homework status and upload, the works library and its likes, popups,
 * activity square, and floating messages. Each method returns a Flowable that fires its request on
 * subscription, with no shared state between methods. The two getCourseWare overloads post to the
 * same path; the second also sends courseInfoId. Methods taking a RequestBody send whatever body
 * the caller built, so its content type comes from that body. getHomeWorkMultiOssUrl's list is
 * sent as one repeated fileNames field per element; an empty list sends none.
 */
package com.i61.draw.common.network.service;

import com.i61.draw.common.course.common.entity.CourseHomeResponse;
import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.draw.common.course.common.entity.WareCdnResponse;
import com.i61.draw.common.course.common.entity.live.LiveRoomConfigResponse;
import com.i61.draw.common.course.common.entity.live.LiveRoomWareResponse;
import com.i61.draw.common.entity.IntResponse;
import com.i61.draw.common.entity.LongResponse;
import com.i61.draw.common.entity.ShowWorkEntranceDialogResponse;
import com.i61.draw.common.entity.cms.CmsMenuTipsListResponse;
import com.i61.draw.common.entity.course.ActivityIconResponse;
import com.i61.draw.common.entity.course.ActivitySquareResponse;
import com.i61.draw.common.entity.course.CommentListEntranceVisibleResponse;
import com.i61.draw.common.entity.course.CourseApplyResponse;
import com.i61.draw.common.entity.course.CourseAttendedResponse;
import com.i61.draw.common.entity.course.CourseLookBackBean;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.entity.course.CourseRecordListBean;
import com.i61.draw.common.entity.course.CourseRecordTypeBean;
import com.i61.draw.common.entity.course.ExcellentPaintInfoResponse;
import com.i61.draw.common.entity.course.ExcellentWorksResponse;
import com.i61.draw.common.entity.course.NewLikeNotifyResponse;
import com.i61.draw.common.entity.course.PaintingConfigResponse;
import com.i61.draw.common.entity.course.SingleHomeworkInfoResponse;
import com.i61.draw.common.entity.course.StudyCenterCourseInfoResponse;
import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.draw.common.entity.service.CustomerServiceResponse;
import com.i61.module.base.entity.oss.AliOssMultiFilePathResponseData;
import com.i61.module.base.entity.oss.OssHomeworkSwitchBean;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * CoursePC app网络请求接口类
 */
public interface CourseService {

    /**
     * 	获取CDN节点配置
     */
    @GET("/cdnServer/cdn/getNodes")
    Flowable<WareCdnResponse> getWareCdnConfig(@Query("projectId") String projectId);

    /**
     * 获取当前时间
     *
     * @param deviceId
     * @return
     */
    @POST("/class-api/v1/student/currentTime")
    @FormUrlEncoded
    Flowable<LongResponse> getCurrentTime(@Field("deviceId") String deviceId);

    /**
     * 用户信息
     *
     * @param deviceId
     * @return
     */
    @POST("/class-api/v1/student/courseInfoV3")
    @FormUrlEncoded
    Flowable<CourseInfoResponse> getCourseInfo(@Field("deviceId") String deviceId);

    /**
     * 获取已上课程
     *
     * @param page
     * @param deviceId
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/closeCourseInfoV2")
    Flowable<CourseAttendedResponse> getAttendedCourse(@Field("page") int page, @Field("deviceId") String deviceId);

    /**
     * 获取课程报名信息
     *
     * @param deviceId
     * @return
     */
    @GET("/v1/student/applyMsg")
    Flowable<CourseApplyResponse> getCourseApply(@Query("deviceId") String deviceId);

    /**
     * 获取待评价课程
     * @return
     */
    @GET("/v1/student/getHomeworkStatus")
    Flowable<IntResponse> getHomeworkStatus(@Query("roomUserScheduleId") long roomUserScheduleId);

    /**
     * 获取作业内容
     *
     * @param roomUserScheduleId
     * @return
     */
    @GET("/v1/student/getHomework")
    Flowable<CourseHomeResponse> getHomework(@Query("roomUserScheduleId") long roomUserScheduleId, @Query("deviceId") String deviceId);


    /**
     * 完成上课准备
     * @param roomUserScheduleId
     * @param deviceId
     * @return
     */
    @GET("/v1/student/finishPrepareClass")
    Flowable<BaseResponse> finishPrepare(@Query("roomUserScheduleId") long roomUserScheduleId, @Query("deviceId") String deviceId);

    /**
     * 配置文件
     *
     * @param keys
     * @param type
     * @param version
     * @param deviceId
     * @return
     */
    @POST("/class-api/v1/student/config")
    @FormUrlEncoded
    Flowable<LiveRoomConfigResponse> getCourseConfig(@Field("keys") String keys, @Field("type") String type,
                                                     @Field("version") String version, @Field("deviceId") String deviceId);

    /**
     * 课件资源
     *
     * @param deviceId
     * @return
     */
    @POST("/class-api/v1/student/courseResourceV4")
    @FormUrlEncoded
    Flowable<LiveRoomWareResponse> getCourseWare(@Field("deviceId") String deviceId);


    /**
     * 查询指定的课程课件
     *
     * @param deviceId
     * @param courseId
     * @return
     */
    @POST("/class-api/v1/student/courseResourceV4")
    @FormUrlEncoded
    Flowable<LiveRoomWareResponse> getCourseWare(@Field("deviceId") String deviceId, @Field("courseInfoId") long courseId);

    /**
     * 获取回看课程列表
     *
     * @return
     */
    @GET("/v1/student/getStudentBackCourse")
    Flowable<CourseLookBackBean> getCourseLookBacks(@Query("page") int page, @Query("size") String size);


    /**
     * 获取课程记录列表
     *
     * @return
     */
    @GET("/v1/student/getStudentRecordCourse")
    Flowable<CourseRecordListBean> getCourseRecordList(@Query("courseType") String courseType,
                                                       @Query("page") int page, @Query("size") int size);

    /**
     * 获取课程类型
     *
     * @return
     */
    @GET("/v1/student/getCourseType")
    Flowable<CourseRecordTypeBean> getCourseType();

    /**
     * 学习中心课程记录接口
     *
     * @param currentPage
     * @param pageSize
     * @param type        查看已上课程 单节类型 0(已购课程)，1(已上课程)，2(请假课程)
     * @return
     */
    @FormUrlEncoded
    @POST("/class-api/v1/student/getCourseInfo")
    Flowable<StudyCenterCourseInfoResponse> getStudyCenterCourseInfo(@Field("pageNum") int currentPage,
                                                                     @Field("pageSize") int pageSize, @Field("timeOption") int type);

    /**
     * 上传作品
     * @param roomUserScheduleId 课程ID
     * @param title 标题
     * @param description 描述
     * @param oldPictureIdList 原先的图片
     * @param oldAudioIdList 原先的音频
     * @param pictureList 新增图片
     * @param audioList 新增音频
     * @param deviceId 设备号
     * @return 上传后作品消息 Response
     */
    @Multipart
    @POST("/v1/student/uploadHomework2")
    Flowable<BaseResponse> uploadHomework(@Part("roomUserScheduleId") long roomUserScheduleId,
                                                               @Part("title") String title,
                                                               @Part("description") String description,
                                                               @Part("oldPictureIdList") String oldPictureIdList,
                                                               @Part("oldAudioIdList") String oldAudioIdList,
                                                               @Part("pictureList") String pictureList,
                                                               @Part("audioList") String audioList,
                                                               @Part("deviceId") String deviceId);

    /**
     * 作品的oss上传地址
     * @param fileNames 图片名称列表
     * @return
     */
    @FormUrlEncoded
    @POST("/file/homeworkResourceUploadUrl")
    Flowable<AliOssMultiFilePathResponseData> getHomeWorkMultiOssUrl(@Field("fileNames") List<String> fileNames);

    /**
     * 查询单节已提交过的作业
     * @param roomUserScheduleId 房间号
     * @return
     */
    @GET("/v1/student/getHomeworkStatusInfo")
    Flowable<SingleHomeworkInfoResponse> getSingleHomeworkInfo(@Query("roomUserScheduleId") String roomUserScheduleId);

    /**
     * 获取作业上传OSS的开关
     * @return
     */
    @GET("/v1/student/getUploadHomeworkOssStsSwitch")
    Flowable<OssHomeworkSwitchBean> getHomeworkOssSwitch();

    /**
     * 获取作品库系统的作品列表
     * @return
     */
    @POST("/v1/student/paint/like/recommendList")
    Flowable<ExcellentWorksResponse> getExcellentWorks(@Body RequestBody body);

    /**
     * 作品库系统的点赞/取消点赞
     *
     * @return
     */
    @POST("/v1/student/paint/like/addOrCancel")
    Flowable<BaseResponse> excellentWorksLikeAddOrCancel(@Body RequestBody body);


    /**
     * 获取弹窗配置（需要登录）
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/popWindow/v3")
    Flowable<CoursePopResponse> getPopConfig(@Field("deviceId") String deviceId);

    /**
     * 游客获取弹窗配置(不需要登录)
     * @param deviceId 设备号
     * @return
     */
    @GET("/v1/student/visitor/adPopWindow")
    Flowable<CoursePopResponse> getVisitorPopConfig(@Query("deviceId") String deviceId);

    /**
     * 获取客服热线
     * @param deviceId 设备号
     * @return
     */
    @GET("/v1/student/servicePhoneV3")
    Flowable<CustomerServiceResponse> getHotLine(@Query("deviceId") String deviceId);

    /**
     * 获取活动中心列表
     * @return
     */
    @GET("/v1/student/activitySquare/listContentV2")
    Flowable<ActivitySquareResponse> getActivitySquare();

    /**
     * 关闭课程更新弹窗
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student//popWindow/courseUpdate/close")
    Flowable<BaseResponse> closePop(@Field("deviceId") String deviceId);

    /**
     * 事件活动上传
     * @param activityType
     * @param activityId
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/activitySquare/userVisitEventUpload")
    Flowable<BaseResponse> eventUpload(@Field("activityId") String activityId, @Field("activityType") String activityType);

    /**
     * 优秀作品点赞/取消
     * @param params
     * @return
     */
    @POST("/v1/student/sample/like/addOrCancel")
    Flowable<BaseResponse> worksLikeAddOrCancel(@Body RequestBody params);

    /**
     * 先生点评列表
     * @param params
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v1/student/tips/listTipsV2")
    Flowable<CmsMenuTipsListResponse> getCmsMenuTipsList(@Body RequestBody params);

    /**
     * 获取优秀作品的EXIF, 互动数据等
     * @return
     */
    @GET("/v1/student/guide/excellentPaintInfo")
    Flowable<ExcellentPaintInfoResponse> getExcellentPaintInfo(@Query("homeworkId") long workId);

    /**
     * 获取显示完成报告的状态
     * @return
     */
    @POST("/v1/student/stageReportMsg")
    Flowable<CommentListEntranceVisibleResponse> getCommentListHeaderEntranceVisible();

    /**
     * 获取动态封面
     * @return
     */
    @GET("/v1/student/activityIcon")
    Flowable<ActivityIconResponse> getActivityIcon();

    /**
     * 新增列表介绍信息条查询接口
     * @return
     */
    @GET("/v1/student/guide/newLikeNotify")
    Flowable<NewLikeNotifyResponse> getNewListNotify();

    /**
     * 查询是否显示进画板页面的我的作品引导
     * @return
     */
    @GET("/log/userHomeworkClickLog/summary/check")
    Flowable<ShowWorkEntranceDialogResponse> getShowWorkEntranceDialog();

    /**
     * Reads the shared common config endpoint, also used by other services, and parses the reply
     * as PaintingConfigResponse. The caller picks the entries through type, keys and version.
     * Retrofit drops any null query from the URL, so a missing version yields a request without
     * that parameter.
     */
    @GET("/class-api/v1/common/config")
    Flowable<PaintingConfigResponse> getPaintingConfig(@Query("type") String type, @Query("keys") String keys, @Query("version") String version);

    /**
     * 获取用户悬浮消息列表（已读/未读）
     * @return
     */
    @POST("/v1/student/listFloatingLayerMessage")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Flowable<MessageResponse> listFloatingLayerMessage();

    /**
     * 将消息标记为已读
     * @return
     */
    @GET("/v1/student/readFloatingLayerMessage")
    Flowable<BaseResponse> readFloatingLayerMessage(@Query("userMessageId") long messageId);

    /**
     * 相同作品推荐列表
     * @param body
     * @return
     */
    @POST("/v1/student/sample/like/classMateListV2")
    Flowable<ExcellentWorksResponse> getSameWorks(@Body RequestBody body);
}
