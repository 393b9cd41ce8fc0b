/*
 * Declares the Retrofit endpoints the web module uses for share rewards and flags, homework and
 * painting data, QR codes, frames, configuration, user info and token login. Each method returns
 * an RxJava Flowable, so no request is sent until it is subscribed to, and the result arrives as
 * the response type in its signature. Every path begins with a slash, so Retrofit resolves it
 * against the host root of the base URL and drops any path the base URL holds.
 */
package com.i61.draw.common.web.service;

import com.i61.draw.common.web.entity.AddDrawMoneyDatabean;
import com.i61.draw.common.web.entity.PaintFrameData;
import com.i61.draw.common.web.entity.PaintInfoResponse;
import com.i61.draw.common.web.entity.PaintingConfigResponse;
import com.i61.draw.common.web.entity.PosterCodeData;
import com.i61.draw.common.web.entity.ShareFlagDatabean;
import com.i61.draw.common.web.entity.ShowHomeWorkShareDialogResponse;
import com.i61.draw.common.web.entity.UserHomeworkMessage;
import com.i61.draw.common.web.entity.UserPaintData;
import com.i61.module.base.entity.LoginResponseData;
import com.i61.module.base.entity.UserInfoResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The two addDrawMoney calls take the same three form fields and differ only in endpoint. A
 * FormUrlEncoded method must keep at least one Field parameter, or Retrofit rejects it.
 */
public interface CommonWebService {

    /**
     * 分享增加美绘值接口
     */
    @POST("/v1/student/dm/addDrawMoneyByShareV2")
    @FormUrlEncoded
    Flowable<AddDrawMoneyDatabean> addDrawMoney(@Field("userId") long userId,
                                                           @Field("roomUserScheduleId") long roomUserScheduleId,
                                                           @Field("deviceId") String deviceId);

    /**
     * 分享增加美绘值接口 v3, 受分享次数限制
     */
    @POST("/v1/student/dm/addDrawMoneyByShareV3")
    @FormUrlEncoded
    Flowable<AddDrawMoneyDatabean> addDrawMoneyLimitShareCount(@Field("userId") long userId,
                                                   @Field("roomUserScheduleId") long roomUserScheduleId,
                                                   @Field("deviceId") String deviceId);



    /**
     * 获取无框作品信息
     */
    @GET("/v1/student/getUserHomeworkMessage")
    Flowable<UserHomeworkMessage> getNoFrameHomework(@Query("roomUserScheduleId") long roomUserScheduleId);
    /**
     * 检查是否显示分享弹窗
     */
    @GET("/log/userHomeworkClickLog/detail/checkV2")
    Flowable<ShowHomeWorkShareDialogResponse> checkShowShareDialog(@Query("roomUserScheduleId") String roomUserScheduleId);



    /**
     * 通过token登录
     */
    @POST("/class-api/v1/student/loginByToken")
    Flowable<LoginResponseData> loginByToken();


    /**
     * Takes no parameters and is parsed into the same ShareFlagDatabean type as
     * getHomeworkShareFlag below.
     */
    @GET("/v1/student/getUserIndexFlag")
    Flowable<ShareFlagDatabean> getUserIndexFlag();


    /**
     * 获取分享是否有效的标志
     */
    @GET("/v1/student/dm/getHomeworkShareFlag")
    Flowable<ShareFlagDatabean> getHomeworkShareFlag(@Query("userId") long userId,
                                                     @Query("roomUserScheduleId")long roomUserScheduleId,
                                                     @Query("deviceId")String deviceId);

    /**
     * 获取二维码信息
     */
    @GET("/v1/student/getQrCodeStringV4")
    Flowable<PosterCodeData> getQrCodeMessage(@Query("paintMaterialId") int paintMaterialId,
                                              @Query("homeworkId") long homeworkId,
                                              @Query("originClient") String originClient);

    /**
     * 获取绘画画框信息
     */
    @GET("/v1/student/getPaintFrameMessage")
    Flowable<PaintFrameData> getPaintFrameMessage();

    /**
     * 获取作品详情
     */
    @GET("/v1/student/getUserPaintMessage")
    Flowable<UserPaintData> getUserPaintMessage(@Query("homeworkId") long homeworkId, @Query("type") int type);

    /**
     * Sends deviceId as a query parameter. checkShowShareDialog and getPaintInfoData pass
     * roomUserScheduleId as a String while the other methods pass a long, and getPaintInfoData
     * sends it in the query string even though the request is a POST.
     */
    @GET("/class-api/v1/student/userInfoV3")
    Flowable<UserInfoResponse> getUserInfo(@Query("deviceId") String deviceId);

    /**
     * 获取绘画配置信息
     */
    @GET("/class-api/v1/common/config")
    Flowable<PaintingConfigResponse> getPaintingConfig(@Query("type") String type,
                                                       @Query("keys") String keys,
                                                       @Query("version") String version);

    /**
     * 获取绘画信息
     */
    @POST("/v1/student/guide/paintInfo")
    Flowable<PaintInfoResponse> getPaintInfoData(@Query("roomUserScheduleId") String roomUserScheduleId);
}
