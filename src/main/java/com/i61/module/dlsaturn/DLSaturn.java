/*
 * Static entry points that forward init and setUserId to the DLSaturnImpl singleton.
 */
package com.i61.module.dlsaturn;

import android.content.Context;

/**
 * 网络监控入口：init 拉取黑白名单配置，setUserId 标记之后上报的请求所属用户
 */
public class DLSaturn {
    public static void init(Context context, String appCode) {
        DLSaturnImpl.getInstance().init(context, appCode);
    }

    public static void setUserId(String userId) {
        DLSaturnImpl.getInstance().setUserId(userId);
    }
}
