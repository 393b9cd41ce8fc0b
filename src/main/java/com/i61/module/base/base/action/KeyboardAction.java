/*
 * Declares soft-keyboard operations that act on a given View: show, hide, or toggle.
 */
package com.i61.module.base.base.action;

import android.view.View;

public interface KeyboardAction {

    /**
     * 显示软键盘
     */
    void showKeyboard(View view);

    /**
     * 隐藏软键盘
     */
    void hideKeyboard(View view);

    /**
     * 切换软键盘显示与隐藏状态
     */
    void toggleSoftInput(View view);
}
