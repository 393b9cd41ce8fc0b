/*
 * Stores the app-store rating guide settings and counters as static accessors over
 * SharedPreferencesUtil keys. GuideStoreStrategy reads them. The defaults are: switch off, not
 * latest version, 8 course hours, love limit 2, reset interval 2 and recorded time 0.
 * setLatestVersion also records the install channel once, the first time a current activity is
 * available.
 */
package com.i61.draw.store;

import android.app.Activity;
import android.text.TextUtils;

import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.meituan.android.walle.WalleChannelReader;

public final class GuideStoreConfig {

    /**
     * 应用商店打分引导配置
     **/
    public static final String GUIDE_STORE_SWITCH_ON = "guide_store_switch_on";
    //检查版本标志
    public static final String GUIDE_STORE_LATEST_VERSION = "guide_store_latest_version";
    //应用商店标志
    public static final String GUIDE_STORE_CURRENT_CHANNEL = "guide_store_current_channel";
    //应用商店
    public static final String GUIDE_STORE_APP_CHANNEL = "guide_store_app_channel";
    //课时
    public static final String GUIDE_STORE_COURSE_HOUR = "guide_store_course_hour";
    //喜欢点击次数
    public static final String GUIDE_STORE_LOVE_COUNT = "guide_store_love_count";
    //喜欢点击【次数】
    public static final String GUIDE_STORE_LIMIT_LOVE = "guide_store_limit_love";
    //记录时间
    public static final String GUIDE_STORE_REMAKE_TIME = "guide_store_remake_time";
    //重置时间
    public static final String GUIDE_STORE_RESET_INTERVAL = "guide_store_reset_interval";


    /**
     * Written only by setLatestVersion, so this stays empty until a version flag has been stored
     * while an activity was available.
     */
    static String getCurrentChannel() {
        return SharedPreferencesUtil.getInstance().getString(GUIDE_STORE_CURRENT_CHANNEL);
    }

    private static void setCurrentChannel(String channel) {
        SharedPreferencesUtil.getInstance().putString(GUIDE_STORE_CURRENT_CHANNEL, channel);
    }

    public static String getAppChannel() {
        return SharedPreferencesUtil.getInstance().getString(GUIDE_STORE_APP_CHANNEL);
    }

    public static void setAppChannel(String channel) {
        SharedPreferencesUtil.getInstance().putString(GUIDE_STORE_APP_CHANNEL, channel);
    }

    static int getLoveCount(){
        return SharedPreferencesUtil.getInstance().getInt(GUIDE_STORE_LOVE_COUNT, 0);
    }

    static void setLoveCount(int value) {
        SharedPreferencesUtil.getInstance().putInt(GUIDE_STORE_LOVE_COUNT, value);
    }

    public static void setSwitchOn(boolean on) {
        SharedPreferencesUtil.getInstance().putBoolean(GUIDE_STORE_SWITCH_ON, on);
    }

    public static void setCourseHour(int value) {
        SharedPreferencesUtil.getInstance().putInt(GUIDE_STORE_COURSE_HOUR, value);
    }

    public static void setLimitLove(int value) {
        SharedPreferencesUtil.getInstance().putInt(GUIDE_STORE_LIMIT_LOVE, value);
    }

    /**
     * 0 means the dialog was never recorded as shown.
     */
    static long getRemarkTime(){
        return SharedPreferencesUtil.getInstance().getLong(GUIDE_STORE_REMAKE_TIME, 0L);
    }

    /**
     * Takes no argument and always stores the current wall-clock time in milliseconds.
     */
    static void setRemarkTime(){
        SharedPreferencesUtil.getInstance().putLong(GUIDE_STORE_REMAKE_TIME, System.currentTimeMillis());
    }

    public static void setResetInterval(int value) {
        SharedPreferencesUtil.getInstance().putInt(GUIDE_STORE_RESET_INTERVAL, value);
    }

    public static int getCourseHour(){
        return SharedPreferencesUtil.getInstance().getInt(GUIDE_STORE_COURSE_HOUR, 8);
    }

    public static int getLimitLove(){
        return SharedPreferencesUtil.getInstance().getInt(GUIDE_STORE_LIMIT_LOVE, 2);
    }

    /**
     * Counted in days, since GuideStoreStrategy multiplies it by one day's milliseconds.
     */
    public static int getResetInterval(){
        return SharedPreferencesUtil.getInstance().getInt(GUIDE_STORE_RESET_INTERVAL, 2);
    }

    public static boolean isSwitchOn() {
        return SharedPreferencesUtil.getInstance().getBoolean(GUIDE_STORE_SWITCH_ON, false);
    }

    public static boolean isLatestVersion() {
        return SharedPreferencesUtil.getInstance().getBoolean(GUIDE_STORE_LATEST_VERSION, false);
    }

    public static void setLatestVersion(boolean latest) {
        // The flag is stored first, whatever its value, so a false flag still goes on to record
        // the channel.
        SharedPreferencesUtil.getInstance().putBoolean(GUIDE_STORE_LATEST_VERSION, latest);
        String currentChannel = getCurrentChannel();
        // Once a channel is stored, it is never overwritten.
        if (!TextUtils.isEmpty(currentChannel)){
            return;
        }
        //记录渠道
        //版本已经更新时，获取当前应用内部渠道号
        Activity activity = ActivityManager.getCurrentActivity();
        // With no current activity, nothing is stored, and a later call tries again.
        if (activity == null) {
            return;
        }
        // Reads the packaging channel through the Walle library, using the application context.
        String channel = WalleChannelReader.getChannel(activity.getApplicationContext());
        if (TextUtils.isEmpty(channel)) {
            channel = "test";//测试
        }
        setCurrentChannel(channel);
    }
}
