/*
 * Lifecycle callbacks that keep an ActivityManager in step with the app's activities and detect
 * when the app moves between foreground and background. A created activity is added to the manager
 * unless its launching Intent sets the BaseActivity.IS_NOT_ADD_ACTIVITY_LIST extra to true. A
 * destroyed activity is removed, and each resumed activity becomes the current one. A counter of
 * started-but-not-stopped activities drives the foreground and background notices sent to the
 * manager's registered callbacks. It receives nothing until it is registered with the Application.
 */
package com.i61.module.base.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.i61.module.log.LogUtil;

import java.util.ArrayList;

/**
 * 类描述: 将Activity的交给管理
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onStart and onStop; its moves from 0 to 1 and from 1 to 0 mark
     * entering the foreground and the background.
     */
    private int activityStartCount = 0;

    private ActivityManager mActivityManager;

    public ActivityLifecycle(ActivityManager applicationDelegate) {
        this.mActivityManager = applicationDelegate;
    }


    /**
     * Activity 已创建存储Activity到栈管理器
     *
     * @param activity 已创建Activity
     * @param savedInstanceState 存放上次保存的Activity
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtil.i("lifecycle", "onActivityCreated(), activity:" + activity.getClass());
        // Defaults to adding, so an activity with no Intent or without the extra is still tracked.
        boolean isAddActivityToList = true;
        Intent intent = activity.getIntent();
        if (intent != null){
             isAddActivityToList = !intent.getBooleanExtra(BaseActivity.IS_NOT_ADD_ACTIVITY_LIST, false);
        }
        if (isAddActivityToList)
        { mActivityManager.addActivity(activity);
        }
    }

    /**
     * Activity 已销毁从栈管理器中删除Activity
     *
     * @param activity 被销毁的Activity
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.i("lifecycle", "onActivityDestroyed(), activity:" + activity.getClass());
        mActivityManager.removeActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

        LogUtil.i("lifecycle", "onActivityPaused(), activity:" + activity.getClass());
    }

    /**
     * Activity 已恢复，保存为当前activity
     *
     * @param activity 当前Activity
     */
    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.i("lifecycle", "onActivityResumed(), activity:" + activity.getClass());
        mActivityManager.setCurrentActivity(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogUtil.i("lifecycle", "onActivitySaveInstanceState(), activity:" + activity.getClass());
    }

    /**
     * Activity 开启数+1，当开启数为1时，应用进入前台，Application状态改变，前台运行
     *
     * @param activity 当前Activity
     */
    @Override
    public void onActivityStarted(Activity activity) {
        LogUtil.i("lifecycle", "onActivityStarted(), activity:" + activity.getClass());
        // Android starts the next activity before stopping the previous one, so switching from A
        // to B goes 1, 2, 1 and sends no notice; only a start from zero activities lands on
        // exactly 1.
        activityStartCount++;
        //数值从0到1说明是从后台切到前台
        if (activityStartCount == 1) {
            //说明从后台回到了前台
            ArrayList<ActivityManager.ApplicationLifecycleCallback> lifecycleCallbacks = mActivityManager.getLifecycleCallbacks();
            // A null list from the manager means there is nobody to notify, so the loop is
            // skipped.
            if (lifecycleCallbacks != null) {
                for (ActivityManager.ApplicationLifecycleCallback callback : lifecycleCallbacks) {
                    callback.onApplicationForeground(activity);
                }
            }

        }
    }

    /**
     * Activity 开启数-1，当开启数为0时，应用进入后台，Application状态改变，后台运行
     *
     * @param activity 当前Activity
     */
    @Override
    public void onActivityStopped(Activity activity) {
        LogUtil.i("lifecycle", "onActivityStopped(), activity:" + activity.getClass());
        // Reaches 0 only when the last visible activity stops; for example, pressing Home with one
        // activity goes from 1 to 0 and notifies each callback once with that activity.
        activityStartCount--;
        //数值从1到0说明是从前台切到后台
        if (activityStartCount == 0) {
            //说明从前台退到了后台
            ArrayList<ActivityManager.ApplicationLifecycleCallback> lifecycleCallbacks = mActivityManager.getLifecycleCallbacks();

            if (lifecycleCallbacks != null) {
                for (ActivityManager.ApplicationLifecycleCallback callback : lifecycleCallbacks) {
                    callback.onApplicationBackground(activity);
                }

            }
        }
    }
}
