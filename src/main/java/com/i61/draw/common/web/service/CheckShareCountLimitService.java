/*
 * Retrofit interface with one GET that takes no parameters; the returned Flowable emits the parsed
 * share-count limit response once subscribed.
 */
package com.i61.draw.common.web.service;

import com.i61.draw.common.web.entity.WebShareCountLimitResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;

public interface CheckShareCountLimitService {

    /**
     * 检查当天分享次数是否已达上限
     */
    @GET("/v1/student/dm/checkShareCountLimit")
    Flowable<WebShareCountLimitResponse> checkShareCountLimit();

}
