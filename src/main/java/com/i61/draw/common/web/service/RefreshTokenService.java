/*
 * Retrofit endpoint that posts the refresh token as a form field together with the user id, device
 * id, account and area code, and emits a RefreshTokenResponse once subscribed.
 */
package com.i61.draw.common.web.service;

import com.i61.module.base.network.entity.RefreshTokenResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RefreshTokenService {

    @POST("/class-api/v1/student/refreshToken")
    @FormUrlEncoded
    Flowable<RefreshTokenResponse> refreshToken(@Field("userId") String userId,
                                                @Field("refreshToken") String refreashToken,
                                                @Field("deviceId") String deviceId,@Field("account") String account,@Field("telAreaCode") String telAreaCode);
}
