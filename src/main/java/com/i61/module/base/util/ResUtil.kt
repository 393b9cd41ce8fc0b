/*
 * Reads string, color and dimension resources from the application's Resources, obtained via
 * Utils.getApp(), so callers need no Context.
 */
package com.i61.module.base.util

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils

object ResUtil {

    fun getResource(): Resources {
        return Utils.getApp().resources
    }

    fun getString(@StringRes strId: Int): String {
        return getResource().getString(strId)
    }

    fun getColor(@ColorRes id: Int): Int {
        return getResource().getColor(id)
    }

    /**
     * 获取尺寸资源
     * @param id 尺寸资源id
     * @return 尺寸
     */
    fun getDimen(@DimenRes id: Int): Int {
        // Rounds to whole pixels, whereas getDimenF returns the unrounded pixel value.
        return getResource().getDimensionPixelSize(id)
    }
    /**
     * 获取尺寸资源
     * @param id 尺寸资源id
     * @return 尺寸
     */
    fun getDimenF(@DimenRes id: Int): Float {
        return getResource().getDimension(id)
    }
}
