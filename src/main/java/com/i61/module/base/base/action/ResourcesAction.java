package com.i61.module.base.base.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 *    获取相关资源文件
 */
public interface ResourcesAction {

    /**
     * 获取全局上下文
     */
    Context getContext();

    /**
     * 获取资源文件
     */
    Resources getResources();

    /**
     * 获取资源文件中的字符串
     *
     * @param id    这个资源文件的 id
     * @return      该资源对应的字符串
     */
    String getString(@StringRes int id);

    /**
     * 获取可以进行格式化处理的字符串
     *
     * @param id    这个字符串的 id
     * @param args  格式化参数
     */
    String getString(@StringRes int id, Object... args);

    /**
     * 获取颜色资源
     *
     * @param id    这个资源颜色的 id
     * @return      该颜色资源的句柄
     */
    @ColorInt
    int getColor(@ColorRes int id);

    /**
     * 获取图片资源
     *
     * @param id    这个图片资源的 id
     * @return      图片资源对象
     */
    Drawable getDrawable(@DrawableRes int id);

    /**
     * 获取系统服务
     *
     * @param name  系统服务的类
     * @return      系统服务对象
     */
    <S> S getSystemService(@NonNull Class<S> name);
}
