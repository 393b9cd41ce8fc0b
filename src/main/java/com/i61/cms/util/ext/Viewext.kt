/*
 * Small View helpers: one returns the layout params only when they carry margins, and the other
 * switches between visible and gone, never invisible.
 */
package com.i61.cms.util.ext

import android.view.View
import android.view.ViewGroup

fun View.lp(): ViewGroup.MarginLayoutParams? {
    val view = this
    return if (view.layoutParams is ViewGroup.MarginLayoutParams) {
        view.layoutParams as ViewGroup.MarginLayoutParams
    } else {
        null
    }
}

fun View.vg(isVisible: Boolean) {
    if (isVisible) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}
