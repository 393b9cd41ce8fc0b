package com.i61.module.log.impl.network.entity;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * Unlike the other requests, appCode, platform and deviceId are all set by the caller after
 * construction.
 */
@Keep
public class NosenitiveReq extends BaseReq{
    //app 码 ks学生端 ;k12 k12学生端 ；wk k12教师端 ;kw ks教师端
    public String appCode;
    //设备平台 ios android
    public String platform;
    //设备标识id
    public String deviceId;

    public NosenitiveReq(Context context) {
        super(context);
    }
}
