/*
 * Declares two Retrofit endpoints for a mailing address: fetching all region data and submitting
 * the address. getAllCityAddress is typed as Object, so the converter returns an untyped structure
 * and the caller must read its shape.
 */
package com.i61.draw.common.network.service;

import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * In submitAddress the street parameter is sent as the form field address. Retrofit leaves out any
 * null field, so optional values such as postCode can be passed as null.
 */
public interface ExpressService {
    /**
     * 获取省市区街道所有的信息
     * @return
     */
    @GET("/v1/student/deliveryRemind/cityInfoAll")
    Flowable<Object> getAllCityAddress(@Query("deviceId") String deviceId);

    /**
     * 提交邮寄地址
     * @param deviceId
     * @param street
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/deliveryRemind/confirm")
    Flowable<BaseResponse> submitAddress(@Field("deviceId") String deviceId,
                                                  @Field("receiverName") String receiverName,
                                                  @Field("receiverPhone") String receiverPhone,
                                                  @Field("province") String province,
                                                  @Field("city") String city,
                                                  @Field("district") String district,
                                                  @Field("address") String street,
                                                  @Field("id") String id,
                                         @Field("country") String country,
                                         @Field("phoneCode") String phoneCode,
                                         @Field("postCode") String postCode);

}
