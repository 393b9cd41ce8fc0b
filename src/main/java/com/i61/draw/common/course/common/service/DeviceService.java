/*
 * Single GET with no parameters, declared for Retrofit, whose DeviceCheckResponse comes back
 * through a Flowable.
 */
package com.i61.draw.common.course.common.service;

import com.i61.draw.common.course.common.entity.DeviceCheckResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;

public interface DeviceService {

    /**
     * 上课流程中检查设备并注册-判断是否需要检查
     * @return
     */
    @GET("/class-api/v1/student/isDeviceCheck")
    Flowable<DeviceCheckResponse> deviceCheck();

}
