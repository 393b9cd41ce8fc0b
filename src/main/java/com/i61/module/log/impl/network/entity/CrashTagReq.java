/*
 * Request body for the crash tag call, adding app code, user id and device id to the base fields.
 */
package com.i61.module.log.impl.network.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class CrashTagReq extends BaseReq{
    //app 码 ks学生端 ;k12 k12学生端 ；wk k12教师端 ;kw ks教师端
    public String appCode;
    //用户id
    public String userId;
    //设备标识id
    public String deviceId;

    public CrashTagReq(Context context, String appCode) {
        super(context);
        this.appCode = appCode;
    }

    /**
     * Stricter than the base check: it also fails when deviceId or userId is empty. appCode is not
     * checked, so an empty app code still passes.
     */
    @Override
    public boolean checkParams() {
        if(!super.checkParams()){
            return false;
        }
        if(TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(userId)){
            return false;
        }
        return true;
    }
}
