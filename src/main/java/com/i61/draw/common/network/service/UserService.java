/*
 * Declares the account endpoints: profile lookup and editing, nickname, account name and state
 * checks, country codes, changing the phone number with verification codes, logout and token
 * refresh. Most are form-encoded POSTs whose arguments become form fields; getUserInfo and
 * getAccountName send query strings instead, and modifyStudentInfo posts a caller-built JSON body.
 * Every path starts with a slash, so each one, including those under /class-api, resolves against
 * the host root.
 */
package com.i61.draw.common.network.service;

import com.i61.draw.common.entity.BooleanResponse;
import com.i61.draw.common.entity.CountryCodeBean;
import com.i61.draw.common.entity.MinePageItemBean;
import com.i61.draw.common.entity.setting.AccountNameResponse;
import com.i61.draw.common.entity.setting.CheckAccountStateResponse;
import com.i61.module.base.entity.UserInfoResponse;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.RefreshTokenResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {

    /**
     * Like refreshToken, this call sits under the /class-api prefix, not under the /v1 paths that
     * the rest use.
     */
    @GET("/class-api/v1/student/userInfoV3")
    Flowable<UserInfoResponse> getUserInfo(@Query("deviceId") String deviceId);

    @POST("/v1/student/checkAccountState")
    Flowable<CheckAccountStateResponse> checkAccountState();

    /**
     * All three query values are strings, so any that is null is left out of the URL.
     */
    @GET("/v1/student/getAccountName")
    Flowable<AccountNameResponse> getAccountName(@Query("account") String account,
                                                 @Query("code") String code,
                                                 @Query("telAreaCode") String telAreaCode);

    @FormUrlEncoded
    @POST("/v1/common/countryCode")
    Flowable<CountryCodeBean> getCountryCode(@Field("language") String language);

    /**
     * Changing the phone number sends the new account, password and verification code together in
     * one form.
     */
    @FormUrlEncoded
    @POST("/v1/student/changeAccountV2")
    Flowable<BaseResponse> resetPhone(@Field("newAccount") String newAccount,
                                      @Field("password") String password,
                                      @Field("code") String code,
                                      @Field("deviceId") String deviceId,
                                      @Field("telAreaCode") String telAreaCode);

    /**
     * The captcha-sencond-code header is set on each call from sencondCodeHeard; Retrofit omits
     * the header when the value is null.
     */
    @FormUrlEncoded
    @POST("/v1/student/authCodeToNewPhoneV2")
    Flowable<BaseResponse> getAuthCodeForChangePhone(@Header("captcha-sencond-code") String sencondCodeHeard,
                                                     @Field("phoneNum") String phone,
                                                     @Field("telAreaCode") String telAreaCode);

    @FormUrlEncoded
    @POST("/v1/student/authCodeToNewPhone")
    Flowable<BaseResponse> getResetVerifyCode(@Field("phoneNum") String phone, @Field("deviceId") String deviceId, @Field("telAreaCode") String telAreaCode);


    @FormUrlEncoded
    @POST("/v1/student/checkAccount")
    Flowable<BaseResponse> checkAccount(@Field("account") String account,
                                        @Field("password") String pw,
                                        @Field("deviceId") String deviceId,
                                        @Field("telAreaCode") String telAreaCode);


    @FormUrlEncoded
    @POST("/v1/student/nickName")
    Flowable<BooleanResponse> setUserName(@Field("nickName") String nickName,
                                          @Field("deviceId") String deviceId);


    @FormUrlEncoded
    @POST("/v1/student/logout")
    Flowable<BaseResponse> logout(@Field("deviceId") String deviceId);


    /**
     * Unlike the other calls it takes userId as a string, and all five values go in the form body,
     * not the URL.
     */
    @FormUrlEncoded
    @POST(value = "/class-api/v1/student/refreshToken")
    Flowable<RefreshTokenResponse> refreshToken(@Field("userId") String userId, @Field("refreshToken") String refreshToken, @Field("deviceId") String deviceId, @Field("account")String account, @Field("telAreaCode") String telAreaCode);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v1/student/modifyUserInfo")
    Flowable<BooleanResponse> modifyStudentInfo(@Body RequestBody requestBody);

    @GET("/v1/student/userInfoPageList")
    Flowable<MinePageItemBean> getMineItemList();

}
