package com.i61.module.log.impl.network.entity;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * Extends BaseReq with the user and device ids; only appCode is set at construction.
 */
@Keep
public class BindUserReq extends BaseReq{
    //app 码 ks学生端 ;k12 k12学生端 ；wk k12教师端 ;kw ks教师端
    public String appCode;
    //用户id
    public String userId;
    //设备标识id
    public String deviceId;
    //设置标识token
    public String deviceToken;

    public BindUserReq(Context context, String appCode) {
        super(context);
        this.appCode = appCode;
    }
}
