package com.i61.module.base.mvp;

import android.content.Intent;

/**
 * View callbacks a presenter drives for messages, navigation, closing and loading state. Their
 * default implementation is BaseViewHelper's (no-ops); Kotlin views rely on it.
 */
public interface BaseView {

    default void showMessage(String msg) {
        BaseViewHelper.showMessage(this, msg);
    }

    default void launchActivity(Intent intent) {
        BaseViewHelper.launchActivity(this, intent);
    }

    default void killMyself() {
        BaseViewHelper.killMyself(this);
    }

    default void showLoading() {
        BaseViewHelper.showLoading(this);
    }

    default void hideLoading() {
        BaseViewHelper.hideLoading(this);
    }


}
