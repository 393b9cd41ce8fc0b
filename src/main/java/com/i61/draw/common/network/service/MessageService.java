/*
 * Declares the Retrofit calls for a student's messages: the unread red-dot flag and counts,
 * listing messages, and marking them read one at a time or all at once. Each method returns a
 * Flowable, so its HTTP request runs only when subscribed and runs again on each new subscription.
 */
package com.i61.draw.common.network.service;

import com.i61.draw.common.entity.IntResponse;
import com.i61.draw.common.entity.UnReadMsgResponse;
import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageService {
    @GET("/v1/student/messageRedPoint")
    Flowable<UnReadMsgResponse> getUnReadMessageCount();

    /**
     * The RequestBody is posted exactly as given, so the caller chooses both its content and its
     * media type.
     */
    @POST("/v1/student/listMessage")
    Flowable<MessageResponse> getMessages(@Body RequestBody body);

    @POST("/v1/student/oneClickReadMessage")
    Flowable<BaseResponse> setAllMessageRead();

    @FormUrlEncoded
    @POST("/v1/student/singleReadMessage")
    Flowable<BaseResponse> readMsgByMsgId(@Field("messageId") long messageId);

    @GET("/v1/student/messageUnreadCountV2")
    Flowable<IntResponse> getMessageUnreadCount(@Query("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("/v1/student/readMessage")
    Flowable<IntResponse> setMessageRead(@Field("deviceId") String deviceId, @Field("messageId") long messageId);
}
