/*
 * Declares the calls around sharing a painting: saving the frame a homework was shared with,
 * logging shares and copywriting use, fetching copy and tip text, crediting draw money for a
 * share, and loading like data. Bodies are form fields, a raw RequestBody, or a ReqLiekPaint
 * object.
 */
package com.i61.draw.common.network.service;

import com.i61.draw.common.entity.ReqLiekPaint;
import com.i61.draw.common.entity.commonWeb.AddDrawMoneyDatabean;
import com.i61.draw.common.entity.share.LikePaintResponse;
import com.i61.draw.common.web.entity.PaintPromoteDatabean;
import com.i61.module.base.entity.ShareTipsResponse;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SharePaintService {

    /**
     * frameId is a string and homeworkId a long; type is a primitive int, so it is always included
     * in the form.
     */
    @FormUrlEncoded
    @POST("/v1/student/saveHomeworkFrameShareV2")
    Flowable<BaseResponse> saveHomeworkFrameShare(@Field("frameId") String frameId,
                                                  @Field("homeworkId") long homeworkId,
                                                  @Field("type") int type);

    /**
     * v1/student/share/userHomeworkShareLog
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v1/student/share/userHomeworkShareLog")
    Flowable<BaseResponse> userHomeworkShareLog(@Body RequestBody body);


    /*
     * 获取文案列表
     **/
    @GET("/v1/student/getAllPaintCopyWriter")
    Flowable<PaintPromoteDatabean> getPaintPromote();


    /*
     * 文案日志
     **/
    @GET("/v1/student/addCopyWriterOperLog")
    Flowable<PaintPromoteDatabean> logPaintPromote(@Query("copyWriterId") int copyWriterId,
                                                   @Query("operType") int operType);

    /**
     * v1/student/dm/addDrawMoneyByShareV4
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v1/student/dm/addDrawMoneyByShareV4")
    Flowable<AddDrawMoneyDatabean> addDrawMoneyShareCountLimit(@Body RequestBody body);


    /**
     * 获取分享提示文案
     */
    @GET("v1/student/dm/resource/studyPage")
    Flowable<ShareTipsResponse> getShareTips(@Query("reqSource") int reqSource);


    /**
     * 获取点赞数据
     */
    @POST("/v1/student/guide/likePaintListV3")
    Flowable<LikePaintResponse> getLikePaintData(@Body ReqLiekPaint body);
}
