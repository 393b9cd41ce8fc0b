/*
 * Reads strings, colors and dimensions through the resources of the app returned by Utils.getApp,
 * so callers need no Context.
 */
package com.i61.cms.util

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils

object ResUtil {

    fun getString(@StringRes strId: Int): String = getResource().getString(strId)

    fun getColor(@ColorRes id: Int): Int = getResource().getColor(id)

    /**
     * Gives whole pixels, while getDimenF keeps the fractional value.
     */
    fun getDimen(@DimenRes id: Int): Int = getResource().getDimensionPixelSize(id)

    fun getDimenF(@DimenRes id: Int): Float = getResource().getDimension(id)

    fun getResource(): Resources = Utils.getApp().resources

}
