/*
 * Decides when to show the rating dialog. Each entry point runs checkCondition, which checks in
 * order: switch, version flag, user present, used courses, channel match and time since the last
 * prompt. The entry points then show GuideStoreDialog with trigger 1 for likes, 2 for sharing a
 * painting and 3 for the works entrance. Likes also need a preference counter to reach the limit.
 * Showing records the time, which blocks prompts until the reset interval passes.
 */
package com.i61.draw.store;

import android.content.Context;
import android.text.TextUtils;

import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;

public final class GuideStoreStrategy {

    private static boolean checkCondition(Context context) {
        //A.判断是否开通该功能
        boolean switchOn = GuideStoreConfig.isSwitchOn();
        if (!switchOn) {
            return false;
        }
        //B.判断app是否更新到指定版本
        if (!GuideStoreConfig.isLatestVersion()) {
            return false;
        }
        //C.判断渠道是否满足条件
        //C.1 获取用户信息
        UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return false;
        }
        //课时
        if (userInfo.getUsedCourseNumber() < GuideStoreConfig.getCourseHour()) {
            return false;
        }

        //C.2 取出当前渠道与配置渠道匹配
        String currentChannel = GuideStoreConfig.getCurrentChannel();
        String channelConfig = GuideStoreConfig.getAppChannel();
        // Passes when either value is empty. Otherwise the configured text must contain the
        // current channel, so config "a,b" with current "b" passes.
        if (!TextUtils.isEmpty(channelConfig) && !TextUtils.isEmpty(currentChannel)
                && !channelConfig.contains(currentChannel)) {
            return false;
        }

        //D 判断距上次弹窗是否已超过重置间隔
        long remakeTime = GuideStoreConfig.getRemarkTime();
        if (remakeTime == 0) {//从未弹过窗
            return true;
        }
        // A recorded time in the future is reset to now, which restarts the interval.
        if (remakeTime > System.currentTimeMillis()) {
            remakeTime = System.currentTimeMillis();
            GuideStoreConfig.setRemarkTime();
        }
        int interval = GuideStoreConfig.getResetInterval();
        // Example: an interval of 2 gives 172,800,000 ms. The long literals keep the
        // multiplication out of int overflow.
        long offset = interval * 24L * 60L * 60L * 1000L;
        if (System.currentTimeMillis() - remakeTime >= offset) {//当前大于记录时间+天数*一天毫秒 可以显示弹窗
            return true;
        }

        return false;
    }

    public static void clickLikeLove(Context context) {
        if (!checkCondition(context)){
            return;
        }
        int count = GuideStoreConfig.getLoveCount();
        // With limit 2, the first qualifying like stores count 1. The second finds 1+1 not below
        // 2, so it resets the count and shows the dialog. A limit of 1 shows it on every like.
        if (count + 1 < GuideStoreConfig.getLimitLove()) {//低于限制次数时
            GuideStoreConfig.setLoveCount(count+1);//累加一次
            return;
        }

        GuideStoreConfig.setLoveCount(0);//重置

        showGuideStoreDialog(context,1);

    }

    public static void sharePainting(Context context) {
        if (!checkCondition(context)){
            return;
        }

        showGuideStoreDialog(context,2);
    }

    public static void shareWorksEntrance(Context context) {
        if (!checkCondition(context)){
            return;
        }

        showGuideStoreDialog(context,3);
    }


    public static void showGuideStoreDialog(Context context,int triggerEvent) {
        //显示弹窗
        GuideStoreConfig.setRemarkTime();
        GuideStoreDialog dialog = new GuideStoreDialog(context);
        dialog.setTriggerEvent(triggerEvent).show();

    }

}
