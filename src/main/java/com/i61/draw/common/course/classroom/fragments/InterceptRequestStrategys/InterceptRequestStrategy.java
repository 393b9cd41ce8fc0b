/*
 * Abstract base for intercepting web resource requests. Callers set the regex patterns and the
 * cache flag, and each subclass turns a request URL plus a context object of type T into a
 * local-file response, or into null so the request is not intercepted.
 */
package com.i61.draw.common.course.classroom.fragments.InterceptRequestStrategys;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截请求处理策略
 * @param <T>
 */
public abstract   class InterceptRequestStrategy<T> {
   protected   List<String> targetResourcePatternList = new ArrayList<>();       // 目标资源路径匹配模式
    /**
     * Package-private with the default value false, so subclasses in this package read it directly
     * and stay inactive until setEnableCache(true) is called.
     */
    boolean isEnableCache;  // 是否启用资源缓存,默认禁用

    public void setEnableCache(boolean enableCache) {
        isEnableCache = enableCache;
    }

    /**
     * 设置目标资源路径匹配模式
     */
    public void setTargetResourcePatternList(List<String> targetResourcePatternList) {
        this.targetResourcePatternList = targetResourcePatternList;
    }

    /**
     * 子类做具体的拦截逻辑处理
     */
    public abstract   WebResourceResponse shouldInterceptRequest(T t, String resUrl);

}
