package com.i61.draw.common.network.service;

import com.i61.draw.common.entity.BooleanResponse;
import com.i61.draw.common.entity.CheckNewAccountResponse;
import com.i61.draw.common.entity.config.RegisterUrlResponse;
import com.i61.draw.common.entity.course.SingleHomeworkInfoResponse;
import com.i61.draw.common.entity.login.CaptchaResponse;
import com.i61.draw.common.entity.login.WelcomeImageResponse;
import com.i61.module.base.entity.LoginResponseData;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Course个人中心接口类
 */
public interface LoginService {

    /**
     * 账号密码登录
     *
     * @param account
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("/class-api/v1/student/loginV3")
    Flowable<LoginResponseData> accountLogin(@Field("account") String account,
                                             @Field("password") String password,
                                             @Field("deviceId") String deviceId,
                                             @Field("deviceToken") String deviceToken,
                                             @Field("telAreaCode") String telAreaCode,
                                             @Field("tokenType") String tokenType);

    /**
     * 获取验证码
     *
     * @param phoneNumber
     * @return
     */
    @FormUrlEncoded
    @POST("/class-api/v1/student/authCodeV2")
    Flowable<BaseResponse> authCode(@Header("captcha-sencond-code") String captcha_code,
                                                 @Field("phoneNum") String phoneNumber,
                                                 @Field("telAreaCode") String telAreaCode);

    /**
     * 获取滑块拼图: the server draws the puzzle and keeps where its gap is
     */
    @POST("/captcha/get")
    Flowable<CaptchaResponse> getCaptcha();

    /**
     * 校验滑块拼图: where the piece was dropped, as a share of the picture width. A token that passed
     * is sent once as the captcha-sencond-code header of a code request.
     */
    @FormUrlEncoded
    @POST("/captcha/check")
    Flowable<BaseResponse> checkCaptcha(@Field("token") String token, @Field("x") float x);

    /**
     * 获取忘记密码的验证码
     *
     * @param phoneNumber
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/authCodeToForgetPasswordV2")
    Flowable<BaseResponse> authCodeForForgetPassword(@Header("captcha-sencond-code") String captcha_code,
                                                 @Field("phoneNum") String phoneNumber,
                                                 @Field("telAreaCode") String telAreaCode);

    /**
     * 校验验证码
     *
     * @param code
     * @param phoneNumber
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/verifyAuthCode")
    Flowable<BooleanResponse> verifyAuthCode(@Field("authCode") String code,
                                                         @Field("phoneNum") String phoneNumber,
                                                         @Field("telAreaCode") String telAreaCode);

    /**
     * 验证码手机号登录
     *
     * @param phoneNumber
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/class-api/v1/student/loginWithCodeV4")
    Flowable<LoginResponseData> mobileLogin(@Field("phoneNum") String phoneNumber,
                                                        @Field("code") String code,
                                                        @Field("deviceId") String deviceId,
                                                        @Field("telAreaCode") String telAreaCode,
                                                        @Field("deviceToken") String deviceToken,
                                            @Field("tokenType") String tokenType);

    /**
     * 验证码手机号登录
     *
     * @param phoneNumber
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/class-api/v1/student/loginWithCodeV4")
    Observable<LoginResponseData> mobileLoginOb(@Field("phoneNum") String phoneNumber,
                                                        @Field("code") String code,
                                                        @Field("deviceId") String deviceId,
                                                        @Field("telAreaCode") String telAreaCode);

    /**
     * 重置密码
     *
     * @param phoneNumber
     * @param code
     * @param new_pwd
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/resetPassword")
    Flowable<BaseResponse> resetPwd(@Field("phoneNum") String phoneNumber,
                                                 @Field("code") String code,
                                                 @Field("password") String new_pwd,
                                                 @Field("telAreaCode") String telAreaCode);

    /**
     * 获取重置密码的验证码
     *
     * @param phoneNumber
     * @param telAreaCode
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/authCodeToForgetPassword")
    Flowable<BaseResponse> getVerifyCodeToGetPassword(@Field("phoneNum") String phoneNumber, @Field("telAreaCode") String telAreaCode);

    /**
     * 获取课程详情
     *
     * @param roomUserScheduleId
     * @return
     */
    @GET("/v1/student/homework/getHomework")
    Flowable<SingleHomeworkInfoResponse> getSingleHomeworkInfo(@Query("deviceId") String deviceId,
                                                               @Query("roomUserScheduleId") String roomUserScheduleId);

    /**
     * 	重置密码
     */
    @FormUrlEncoded
    @POST("/v1/student/resetPasswordV2")
    Flowable<BaseResponse> resetPwdV2(@Field("newPassword") String new_pwd,
                                                 @Field("oldPassword") String old_pwd,
                                                 @Field("phoneNum") String phoneNumber,
                                                 @Field("telAreaCode") String telAreaCode);

    /**
     * 	获取注册内容
     */
    @GET("/class-api/v1/common/config")
    Flowable<RegisterUrlResponse> getCommonConfig(@Query("type") String type,@Query("keys")String keys);


    /**
     * 	获取欢迎页图片
     */
    @GET("/v1/student/configResource/loginPage/welcomeImage")
    Flowable<WelcomeImageResponse> getWelcomeImage(@Query("channel") String channel,@Query("pageCode")int pageCode);
    /**
     * 检查账户接口
     */

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v1/student/checkNewAccount")
    Flowable<CheckNewAccountResponse> checkNewAccount(@Body RequestBody body);

}
