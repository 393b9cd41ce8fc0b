/*
 * Common app and device fields sent with log backend requests, filled once in the constructor from
 * the Context and the device helpers. Subclasses add their own fields and may tighten checkParams.
 */
package com.i61.module.log.impl.network.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.i61.module.log.utils.DeviceUtils;
import com.i61.module.log.utils.ExtraUtil;

@Keep
public class BaseReq {
    //终端名称
    public String appName;
    //版本号
    public String appVersion;
    //设备信息
    public String deviceType;
    //系统版本
    public String os;
    //包名
    public String bundleName;

    //android 1 ios 2
    public int source = 1;

    /**
     * deviceType joins brand and model with a space, e.g. brand "X" and model "Y" give "X Y", and
     * os reads like "android 12 api 31" for release 12 at API level 31.
     */
    public BaseReq(Context context){
        this.appName = ExtraUtil.getAppName(context);
        this.appVersion = ExtraUtil.getAppVersion(context);
        this.deviceType = DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getDeviceModel();
        this.os = "android " + DeviceUtils.getDeviceRelease() + " api " + DeviceUtils.getOsAPI();
        this.bundleName = ExtraUtil.getPackageName(context);
    }

    /**
     * Only four fields are checked: an empty bundleName still passes, and source is always 1
     * unless changed.
     */
    public boolean checkParams(){
        if (TextUtils.isEmpty(appName) ||
                TextUtils.isEmpty(appVersion) ||
                TextUtils.isEmpty(deviceType) ||
                TextUtils.isEmpty(os)
        ){
            return false;
        }
        return true;
    }
}
