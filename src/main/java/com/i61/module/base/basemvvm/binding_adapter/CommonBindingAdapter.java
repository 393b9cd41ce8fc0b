/*
 * Makes a view ignore quick repeated taps by handing its click listener to ClickUtils single
 * debouncing.
 */
package com.i61.module.base.basemvvm.binding_adapter;

import android.view.View;

import com.blankj.utilcode.util.ClickUtils;

/**
 * Binding adapters shared by the data-binding layouts.
 */
public class CommonBindingAdapter {

    /** Click listener that ignores repeated taps in quick succession. */
    public static void onClickWithDebouncing(View view, View.OnClickListener clickListener) {
        ClickUtils.applySingleDebouncing(view, clickListener);
    }
}
