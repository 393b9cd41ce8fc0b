/*
 * Declares one GET call that trades a one-click login token and device details for an
 * OneClickLoginResponse; every argument travels as a query parameter, and Retrofit leaves out any
 * string that is null.
 */
package com.i61.draw.common.network.service;

import com.i61.draw.common.entity.OneClickLoginResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OneClickLoginService {

    @GET("/class-api/v1/student/oneClickLoginV2")
    Flowable<OneClickLoginResponse> oneClickLogin(@Query("appPlatform")int appPlatform, @Query("deviceId")String device,
                                                  @Query("loginToken")String loginToken,
                                                  @Query("deviceToken")String deviceToken,
                                                  @Query("tokenType")String tokenType);
}
