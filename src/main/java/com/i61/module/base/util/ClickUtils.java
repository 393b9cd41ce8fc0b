/*
 * Passes the view and listener straight to utilcode's ClickUtils, where the debouncing is done.
 */
package com.i61.module.base.util;

import android.view.View;

/**
 * Click helpers, handed on to utilcode's ClickUtils.
 */
public class ClickUtils {

    /** A click listener that ignores taps on any view for a moment after one was taken. */
    public static void applyGlobalDebouncing(View view, View.OnClickListener listener) {
        com.blankj.utilcode.util.ClickUtils.applyGlobalDebouncing(view, listener);
    }
}
