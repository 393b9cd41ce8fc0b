package com.i61.draw.common.network.service;

import com.i61.draw.common.entity.BooleanResponse;
import com.i61.draw.common.entity.setting.IsCancelAccountResponse;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 注销账号
 */
public interface CancelAccountService {

    /**
     * 判断是否可以注销
     * @return
     */
    @GET("/v1/student/isCancelAccountPop")
    Flowable<IsCancelAccountResponse> isCancelAccount();

    /**
     * 提交注销用户申请
     * @return
     */
    @POST("/v1/student/cancelledAccount")
    Flowable<BooleanResponse> cancelAccount();

    /**
     * 验证是否可以注销失败后，通知后台联系客服注销
     * @return
     */
    @POST("/v1/student/sendCustomerService")
    Flowable<BaseResponse> sendCustomerService();
}
