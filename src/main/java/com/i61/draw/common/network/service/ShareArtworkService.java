/*
 * Declares read-only GET calls used when sharing artwork: painting details and poster QR data for
 * a homework, the share-count limit, home-page share tip text, a paged homework list and frame
 * data. Each returns a Flowable that issues its request on subscription.
 */
package com.i61.draw.common.network.service;

import com.i61.draw.common.entity.HomeWorkResponse;
import com.i61.draw.common.entity.ShareCountLimitResponse;
import com.i61.draw.common.entity.share.HomeShareTipsResponse;
import com.i61.draw.common.web.entity.PaintFrameData;
import com.i61.draw.common.web.entity.PosterCodeData;
import com.i61.draw.common.entity.share.UserPaintData;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 作品分享
 */
public interface ShareArtworkService {

    @GET("/v1/student/getUserPaintMessage")
    Flowable<UserPaintData> getUserPaintMessage(@Query("homeworkId") long homeId,
                                                @Query("type") int type);


    /**
     * paintMaterialId is an int while homeworkId is a long; originClient is a string and is left
     * out of the query when null.
     */
    @GET("/v1/student/getQrCodeStringV4")
    Flowable<PosterCodeData> getQrCodeMessage(@Query("paintMaterialId") int paintMaterialId,
                                              @Query("homeworkId") long homeId,
                                              @Query("originClient") String originClient);


    /**
     * v1/student/dm/checkShareCountLimit
     */
    @GET("/v1/student/dm/checkShareCountLimit")
    Flowable<ShareCountLimitResponse> checkShareCountLimit();

    /**
     * 获取首页分享提示文案
     */
    @GET("/v1/student/dm/resource/homePageV2")
    Flowable<HomeShareTipsResponse> getHomeShareTips();


    /**
     * page and pageSize are sent exactly as given; nothing here sets a numbering base or a size
     * limit.
     */
    @GET("/v1/student/getHomeworkList")
    Flowable<HomeWorkResponse> getHomeworkList(@Query("page") int page,
                                               @Query("pageSize") int pageSize);


    @GET("/v1/student/getPaintFrameMessage")
    Flowable<PaintFrameData> getPaintFrameMessage();

}
