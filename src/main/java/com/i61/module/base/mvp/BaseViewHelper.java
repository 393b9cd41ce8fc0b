/*
 * Every BaseView default method delegates here, and each method ignores its arguments and returns
 * at once, so a view must override a method for it to do anything.
 */
package com.i61.module.base.mvp;

import android.content.Intent;

// 默认实现：均为空操作
public final class BaseViewHelper {

    public static void showMessage(BaseView view, String msg) {
    }

    public static void launchActivity(BaseView view, Intent intent) {

    }

    public static void killMyself(BaseView view) {
    }

    public static void showLoading(BaseView view) {
    }

    public static void hideLoading(BaseView view) {
    }
}
