package com.i61.module.base.base.action;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 *
 * 点击事件管理
 */
public interface ClickAction extends View.OnClickListener {

    /**
     * Implementers are their own click listener. Ids or views registered through the overloads
     * without a listener arrive here, and the nullable overloads accept a null listener.
     */
    @SensorsDataInstrumented
    @Override
    void onClick(View v);

    /**
     * 通过 id 在布局层中寻找到布局层中的 View 对象
     *
     * @param id    这个 View 对象的 id
     * @param <V>   这个 View 对象所继承的类
     * @return      View    寻找到的 View 对象
     */
    <V extends View> V findViewById(@IdRes int id);

    /**
     * 设置点击事件（用于 View 对象 id 的绑定，使其支持点击事件）
     *
     * @param listener 点击事件回调
     * @param ids      一个或多个 Id
     */
    void setOnClickListener(@Nullable View.OnClickListener listener, @IdRes int... ids);

    /**
     * 设置点击事件（用于 View 对象的绑定，使其支持点击事件）
     *
     * @param listener 点击事件回调
     * @param views    一个或多个 View 对象
     */
    void setOnClickListener(@Nullable View.OnClickListener listener, View... views);

    /**
     * 设置点击事件（对 Id 所找到的 View 对象设置点击事件 {相当于该类自己实现了 View.OnClickListener }。）
     *
     * @param ids  一个或多个 Id
     */
    void setOnClickListener(@IdRes int... ids);

    /**
     * 设置点击事件（对 View 对象设置点击事件 {相当于该类自己实现了 View.OnClickListener }。）
     *
     * @param views 一个或多个 View 对象
     */
    void setOnClickListener(View... views);
}
