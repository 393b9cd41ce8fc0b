/*
 * Declares three avatar calls: getAvatarUrl asks for an upload URL for a file name,
 * uploadFileToAliOss PUTs raw bytes to any full URL, and uploadAvatar saves an image URL to the
 * profile.
 */
package com.i61.draw.common.network.service;

import com.i61.draw.common.entity.IntResponse;
import com.i61.draw.common.entity.setting.AvatarUrlResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PersonalInfoService {

    @GET("/file/studentHeadImageUploadUrl")
    Flowable<AvatarUrlResponse> getAvatarUrl(@Query("fileName") String fileName,@Query("deviceId") String deviceId);

    @PUT
    Flowable<ResponseBody> uploadFileToAliOss(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST("/v1/student/modifyUserHeadImageUrl")
    Flowable<IntResponse> uploadAvatar(@Field("headImageUrl") String headImgUrl,@Field("deviceId") String deviceId);



}
