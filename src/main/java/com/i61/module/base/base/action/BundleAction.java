package com.i61.module.base.base.action;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Typed read access to a Bundle of arguments. getBundle is nullable, so callers reading it
 * directly must check for null before use.
 */
public interface BundleAction {

    /**
     * 获取Bundle对象
     */
    @Nullable
    Bundle getBundle();

    /**
     * 获取 int 类型的参数
     *
     * @param key           键
     */
    int getInt(String key);

    /**
     * 获取 int 类型的参数
     *
     * @param key           键
     * @param defaultValue  默认值
     */
    int getInt(String key, int defaultValue);

    /**
     * 获取 long 类型的参数
     *
     * @param key           键
     */
    long getLong(String key);

    /**
     * 获取 long 类型的参数
     *
     * @param key           键
     * @param defaultValue  默认值
     */
    long getLong(String key, int defaultValue);

    /**
     * 获取 float 类型的参数
     *
     * @param key           键
     */
    float getFloat(String key);

    /**
     * 获取 float 类型的参数
     *
     * @param key           键
     * @param defaultValue  默认值
     */
    float getFloat(String key, int defaultValue);

    /**
     * 获取 double 类型的参数
     *
     * @param key           键
     */
    double getDouble(String key);

    /**
     * 获取 double 类型的参数
     *
     * @param key           键
     * @param defaultValue  默认值
     */
    double getDouble(String key, int defaultValue);

    /**
     * 获取 boolean 类型的参数
     *
     * @param key           键
     */
    boolean getBoolean(String key);

    /**
     * 获取 boolean 类型的参数
     *
     * @param key           键
     * @param defaultValue  默认值
     */
    boolean getBoolean(String key, boolean defaultValue);

    /**
     * 获取 String 类型的参数
     *
     * @param key   键
     */
    String getString(String key);

    /**
     * 获取 ArrayList<String> 类型的参数
     *
     * @param key   键
     */
    ArrayList<String> getStringArrayList(String key);

    /**
     * 获取 ArrayList<Integer> 类型的参数
     *
     * @param key   键
     */
    ArrayList<Integer> getIntegerArrayList(String key);

    /**
     * 获取 Serializable 类型的参数
     *
     * @param key   键
     */
    <S extends Serializable> S getSerializable(String key);

    /**
     * 获取 Parcelable 类型的参数
     *
     * @param key   键
     */
    <P extends Parcelable> P getParcelable(String key);
}
