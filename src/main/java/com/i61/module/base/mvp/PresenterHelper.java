/*
 * Both static methods ignore the presenter passed in and return immediately.
 */
package com.i61.module.base.mvp;

// 默认实现：均为空操作
public final class PresenterHelper {

    public static void startPresenter(IPresenter presenter){
    }
    public static void destroyPresenter(IPresenter presenter){
    }
}
