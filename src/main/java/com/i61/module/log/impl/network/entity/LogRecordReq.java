package com.i61.module.log.impl.network.entity;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * Asks whether logs should be uploaded; userId and deviceId are left for the caller to fill in.
 */
@Keep
public class LogRecordReq extends BaseReq{
    //app 码 ks学生端 ;k12 k12学生端 ；wk k12教师端 ;kw ks教师端
    public String appCode;
    //用户id
    public String userId;
    //设备标识id
    public String deviceId;

    public LogRecordReq(Context context, String appCode) {
        super(context);
        this.appCode = appCode;
    }
}
