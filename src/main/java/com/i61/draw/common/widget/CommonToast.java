/*
 * Sends every notice text straight to ToastUtils.show; the private constructor keeps the class
 * static-only.
 */
package com.i61.draw.common.widget;

import com.hjq.toast.ToastUtils;

/**
 * The app's short notice at the centre of the screen.
 */
public final class CommonToast {
    private CommonToast() {
    }

    public static void showCommonToast(String message) {
        ToastUtils.show(message);
    }
}
