package com.i61.module.base.base.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 *
 * 管理Activity页面
 */
public interface ActivityAction {

    /**
     * 获取当前Activity对象
     */
    Activity getActivity();

    /**
     * 启动Activity
     *
     * @param intent    启动意图
     */
    void startActivity(Intent intent);

    /**
     * 跳转到新的Activity
     * @param clazz 跳转到的目标Activity
     */
    void startActivity(Class<? extends Activity> clazz);

    /**
     * Declared here and in ResourcesAction with the same signature, so one implementation
     * satisfies both.
     */
    Context getContext();
}
