/*
 * Declares the Retrofit endpoints for the drawing-coin shop: balance, paged coin bill, rules by
 * type, paged gift list, delivery address and gift exchange. Each Flowable sends its request when
 * subscribed. In exchangeGift the server sees only the annotation names: street goes out as
 * address, mobile as phone and recipientName as receiver. Renaming the Java parameters leaves the
 * request unchanged, but changing an annotation string changes what the server receives.
 */
package com.i61.draw.common.network.service;

import com.i61.draw.common.entity.drawcoinshop.DrawCoinBillResponse;
import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopBalanceResponse;
import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopGiftResponse;
import com.i61.draw.common.entity.drawcoinshop.ExchangeResponse;
import com.i61.draw.common.entity.drawcoinshop.ExpressAddressResponse;
import com.i61.draw.common.entity.drawcoinshop.RulesResponse;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 美术币商城
 */
public interface DrawCoinShopService {

    /**
     * 获取余额信息
     * @return
     */
    @GET("/v1/student/dm/balance")
    Flowable<DrawCoinShopBalanceResponse> getBalance();

    /**
     * 获取美术币获取详情
     * @return
     */
    @GET("/v1/student/dm/walletDetail")
    Flowable<DrawCoinBillResponse> getDrawCoinBillDetail(@Query("page") int page,@Query("size")int size);

    /**
     * 获取美术币规则
     * @return
     */
    @GET("/v1/student/dm/rules")
    Flowable<RulesResponse> getDrawCoinRule(@Query("type") int type);

    /**
     * 获取礼物列表
     * @return
     */
    @GET("/v1/student/dm/goodsV3")
    Flowable<DrawCoinShopGiftResponse> getGifts(@Query("page") int page,@Query("size")int size);

    /**
     * 获取快递信息
     * @return
     */
    @GET("/v1/student/dm/deliveryInfo")
    Flowable<ExpressAddressResponse> getExpressAddress();

    /**
     * 确认兑换礼物
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/student/dm/exchangeGoodsV2")
    Flowable<ExchangeResponse> exchangeGift(@Field("commodityId") int commodityId,
                                            @Field("price") int price,
                                            @Field("province") String province,
                                            @Field("city") String city,
                                            @Field("district") String district,
                                            @Field("address") String street,
                                            @Field("phone") String mobile,
                                            @Field("receiver") String recipientName
                                            );

    /**
     * Takes no parameters and reads the reply only as a plain BaseResponse, with no typed payload,
     * unlike the other shop calls.
     */
    @GET("/v1/student/dm/isSame")
    Flowable<BaseResponse> recordedLessonIsSame();
}
