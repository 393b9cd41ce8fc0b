package com.i61.draw.common.network.service;

import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * CoursePC app网络请求接口类
 */
public interface AdvService {

    /**
     * 课程系统首页弹窗数据（需要登录）
     *
     * @return
     */
    @GET("/v1/student/popAd")
    Flowable<CoursePopResponse> advPopAd(@Query("entranceType") int from);

    /**
     * 游客广告点击上传接口
     * @param deviceId
     * @param otsId
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/visitor/touristClickData")
    Flowable<BaseResponse> advVisitorClicked(@Field("deviceId") String deviceId, @Field("advertisementId") String otsId);

    /**
     * vip广告点击上传接口，需要登录
     * @param otsId
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/putClientData")
    Flowable<BaseResponse> advVIPClicked(@Field("userId") int userId, @Field("advertisementId") String otsId);

    /**
     * 游客广告展现上传接口
     * @param otsId
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/visitor/touristExposureData")
    Flowable<BaseResponse> advVisitorShowed(@Field("deviceId") String deviceId, @Field("advertisementId") String otsId);

    /**
     * vip广告展现上传接口，需要登录
     * @param otsId
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/putExposureData")
    Flowable<BaseResponse> advVIPShowed(@Field("userId") int userId, @Field("advertisementId") String otsId);

}
