/*
 * Declares the Retrofit endpoints behind the course home screen: customer-service links, home
 * guides and tab notices, config lookups, the homework upload prompt and trial-class applications.
 * Retrofit builds the implementation from these annotations, and each call returns an RxJava
 * Flowable that sends its request only once subscribed. The methods share no state and can be
 * called in any order. Every path starts with "/", so Retrofit resolves it against the host root
 * of the base URL and drops any base path. Both getGuideStoreConfig and getPullupLoginConfig hit
 * the same common config path but parse the reply into different response types.
 */
package com.i61.draw.common.network.service;

import com.i61.draw.common.entity.ApplyExperienceResponse;
import com.i61.draw.common.entity.GuideFollowResponse;
import com.i61.draw.common.entity.SignUpAgeLimitResponse;
import com.i61.draw.common.entity.SquareTabResponse;
import com.i61.draw.common.entity.StringResponse;
import com.i61.draw.common.entity.UserHomeworkPopWinResponse;
import com.i61.draw.common.entity.config.GuideStoreConfigResponse;
import com.i61.draw.common.entity.config.NewUserRegistrationTipsConfigResponse;
import com.i61.draw.common.entity.config.PullupLoginConfigResponse;
import com.i61.draw.common.entity.course.CustomerServiceResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * applyExperienceCourse takes needCcQrCode as a boxed Integer; Retrofit leaves out a null form
 * field, so passing null sends the request without that key. applyExperienceCourseNoAge posts only
 * channel. getRegisteredTipsConfig sends channel as a URL query even though the method is POST.
 */
public interface CourseMainService {

    /**
     * 获取H5客户服务链接
     * @return
     */
    @GET("/v1/student/exclusiveCs")
    Flowable<CustomerServiceResponse> getCustomerServiceUrl(@Query("pageCode") String pageCode);

    /**
     * 获取首页浮层引导信息
     * @return
     */
    @GET("/v1/student/getHomePageFloatingLayerVo")
    Flowable<GuideFollowResponse> getGuideFollowInfo();

    /**
     * 获取社区状态位变化
     * @return
     */
    @GET("/v1/student/activitySquare/getBottomTabNotify")
    Flowable<SquareTabResponse> getBottomTabNotify();

    /**
     * 获取注册内容
     * @return
     */
    @GET("/class-api/v1/common/config")
    Flowable<GuideStoreConfigResponse> getGuideStoreConfig(@Query("type") String type,@Query("keys")String keys,@Query("version") String version);


    /**
     * 获取用户作品上传弹窗
     * @return
     */
    @GET("/v1/student/popWindow/userhomework")
    Flowable<UserHomeworkPopWinResponse> getPopWindowOfUserHomework();

    /**
     * 申请体验课
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/applyExperienceCourse")
    Flowable<StringResponse> applyExperienceCourse(@Field("birthMonth") String birthMonth,
                                        @Field("channel") String channel,
                                        @Field("clientIp") String clientIp,
                                        @Field("name") String name,
                                        @Field("needCcQrCode") Integer needCcQrCode);

    /**
     * 获取CC的二维码
     * @return
     */
    @GET("/v1/student/CcQrCode")
    Flowable<StringResponse> getCCOrCode();

    /**
     * 获取加入年龄阈值
     */
    @GET("/v1/common/signUpAgeLimit")
    Flowable<SignUpAgeLimitResponse> getSignUpAgeLimit();

    /**
     * 申请体验，获取CC弹窗用，不需要生日等信息
     * @param channel
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/applyExperienceCourseV2")
    Flowable<StringResponse> applyExperienceCourseNoAge(@Field("channel") String channel);

    /**
     * 获取登录页内容配置
     */
    @GET("/class-api/v1/common/config")
    Flowable<PullupLoginConfigResponse> getPullupLoginConfig(@Query("type") String type, @Query("keys")String keys);

    /**
     * 获取新用户注册提示配置
     */
    @POST("/class-api/v1/student/registerTip")
    Flowable<NewUserRegistrationTipsConfigResponse> getRegisteredTipsConfig(@Query("channel") String app_gw);

    /**
     * 应用申请体验课弹窗
     */
    @GET("/v1/student/popWindow/applyExperience")
    Flowable<ApplyExperienceResponse> applyExperience();
}
