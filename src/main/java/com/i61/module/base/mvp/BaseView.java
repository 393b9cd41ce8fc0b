package com.i61.module.base.mvp;

import android.content.Intent;

/**
 * View callbacks a presenter drives for messages, navigation, closing and loading state.
 */
public interface BaseView {

    void showMessage(String msg);

    void launchActivity(Intent intent);

    void killMyself();

    void showLoading();

    void hideLoading();


}
