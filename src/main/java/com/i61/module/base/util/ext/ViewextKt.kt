/*
 * Gives View helpers for reading margin layout params and toggling visibility; JvmName fixes the
 * Java class name to ViewextKt.
 */
@file:JvmName("ViewextKt")

package com.i61.module.base.util.ext

import android.view.View
import android.view.ViewGroup

/**
 * 获取LayoutParams
 * @return
 */
fun View.lp(): ViewGroup.MarginLayoutParams? {
    // Null when the params are unset or are not MarginLayoutParams.
    return this.layoutParams as? ViewGroup.MarginLayoutParams
}

fun View.vg(isVisible : Boolean){
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}
