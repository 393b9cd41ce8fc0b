package com.i61.module.base.base.action;

import android.os.Handler;
import android.os.Looper;

/**
 * HANDLER is implicitly static and final, so every implementer shares one Handler bound to the
 * main looper. Runnables posted through it run on the UI thread.
 */
public interface HandlerAction {
    /** Handler 对象 */
    Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 获取Handler
     */
    Handler getHandler();

    /**
     * 发送一个消息
     *
     * @param r     Runnable 对象
     */
    boolean post(Runnable r);

    /**
     * 在指定的时间发送一个消息
     *
     * @param r         Runnable 对象
     * @param uptimeMillis   在指定的时间
     */
    boolean postAtTime(Runnable r, long uptimeMillis);

    /**
     * 延迟指定的时间发送一个消息
     *
     * @param r             Runnable 对象
     * @param delayMillis   延迟指定的时间
     */
    boolean postDelayed(Runnable r, long delayMillis);
    
    /**
     * 将 Runnable 对象从消息队列中移除
     * @param r 移除此 Runnable 对象
     */
    void removeCallbacks(Runnable r);
    
    /**
     * 将全部的 Runnable 对象从消息队列中移除
     */
    void removeCallbacks();
}
