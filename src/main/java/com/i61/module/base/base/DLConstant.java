/*
 * Holds mutable static settings for eye-care mode and the usage-time reminder, plus their key
 * names; REMIND_TIME is 1000*60*40 = 2,400,000 ms, forty minutes.
 */
package com.i61.module.base.base;

/**
 * 全局常量
 */
public class DLConstant {

    /**
     * 是否开启护眼模式
     */
    public static Boolean IS_EYE_CARE_OPEN = false;
    public static String IS_OPEN_EYE_PROTECTION_MODE = "IS_OPEN_EYE_PROTECTION_MODE";

    public static String IS_OPEN_USE_TIME_REMIND_MODE = "IS_OPEN_USE_TIME_REMIND_MODE";

    /**
     * 是否开启了使用时长提醒设置
     */
    public static Boolean IS_USE_TIME_REMIND_OPEN = false;

    /**
     * 使用时长设置时间
     */
    public static int REMIND_TIME = 1000 * 60 * 40;
}
