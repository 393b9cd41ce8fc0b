package com.i61.draw.common.network.service;

import com.i61.draw.common.entity.BooleanResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;

/**
 * 实物开关
 */
public interface SwichService {

    /**
     * /v1/student/dm/getDmGoodsSwitch
     */
    @GET("/v1/student/dm/getDmGoodsSwitch")
    Flowable<BooleanResponse> dmGoodsSwitch();
}
