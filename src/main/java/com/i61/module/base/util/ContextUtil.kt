/*
 * Accepts only Activity contexts not yet destroyed; any other Context type returns false.
 */
package com.i61.module.base.util

import android.app.Activity
import android.content.Context

/**
 * 判断这个context是否是合法的，剔除掉activity不合法的情况
 * @param context 上下文
 */
fun activityValid(context: Context): Boolean {
    if (context !is Activity) return false
    return !context.isDestroyed
}
