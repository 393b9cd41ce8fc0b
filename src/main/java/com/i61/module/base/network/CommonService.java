/*
 * Retrofit declarations for poster data, screenshots, schedule lookup and painting configuration.
 * Each method returns a Flowable, so the Retrofit instance that builds it must carry an RxJava2
 * call adapter. Relative paths resolve against the base URL's path, while the two config paths
 * that begin with a slash resolve from the host root.
 */
package com.i61.module.base.network;

import com.i61.module.base.network.entity.PaintPopupConfig;
import com.i61.module.base.network.entity.PaintShareConfig;
import com.i61.module.base.network.entity.ReqGeneratePosterData;
import com.i61.module.base.network.entity.ReqSnapShot;
import com.i61.module.base.network.entity.RspGeneratePosterData;
import com.i61.module.base.network.entity.RspSnapShot;
import com.i61.module.base.network.entity.RspUserTableCourseScheduleId;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The two config methods hit the same endpoint with the same type, keys and version query
 * parameters and differ only in the class the JSON is parsed into. The two String constants are
 * implicitly public static final and name config keys.
 */
public interface CommonService {

    /**
     *生成海报
     */
    @POST("v1/student/guide/getGeneratePosterData")
    Flowable<RspGeneratePosterData> getGeneratePosterData(@Body ReqGeneratePosterData data);


    /**
     * 截屏接口
     */
    @POST("getSnapshot")
    Flowable<RspSnapShot> getSnapShot(@Body ReqSnapShot reqSnapShot);


    /**
     * 根据roomUserScheduleId获取课表scheduleId
     */
    @POST("v1/student/guide/getUserTableCourseScheduleId")
    @FormUrlEncoded
    Flowable<RspUserTableCourseScheduleId> getUserTableCourseScheduleId(@Field("roomUserScheduleId") long roomUserScheduleId);


    /**
     * 拉取画画弹窗的配置
     */
    @GET("/class-api/v1/common/config")
    Flowable<PaintPopupConfig> getPaintPopupConfig(@Query("type") String type,
                                                   @Query("keys")String keys,
                                                   @Query("version") String version);


    /**
     *  拉取分享配置
     */
    @GET("/class-api/v1/common/config")
    Flowable<PaintShareConfig> getPaintShareConfig(@Query("type") String type,
                                                   @Query("keys")String keys,
                                                   @Query("version") String version);



    /**画画的海报的key*/
    String PAINT_POPUP_POSTER = "paint_popup_poster";
    /**画画的分享图片的key*/
    String PAINTING_SHARE_PROFIILE = "painting_share_profile";



}
