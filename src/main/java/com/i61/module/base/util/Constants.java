/*
 * Shared constants for device brand names, the online help page and class schedule filter values.
 */
package com.i61.module.base.util;

import androidx.annotation.Keep;

/**
 * Keep stops build-time shrinking from removing or renaming this class.
 */
@Keep

public class Constants {

    public static final String DEVICE_BRAND_NAME_HUAWEI = "HUAWEI";
    public static final String DEVICE_BRAND_NAME_SEEWO = "seewo";
    public static final String DEVICE_BRAND_NAME_XIAOMI = "Xiaomi";
    public static final String DEVICE_BRAND_NAME_REDMI = "Redmi";

    public static final String ONLINE_HELP_URL = "https://www.sobot.com/chat/pc/v2/index.html?sysnum=YOUR_SOBOT_SYSNUM&channelid=43&source=4";
    /**
     * 课表显示所有课程
     */
    static int CLASS_SCHEDULE_ALL_COURSE = 0;
    /**
     * 课表显示上周课程
     */
    static int CLASS_SCHEDULE_LAST_WEEK_COURSE = 1;
}
