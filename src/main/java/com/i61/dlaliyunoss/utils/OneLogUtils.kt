/*
 * Keeps one shared Context in a companion field, null until something assigns it.
 */
package com.i61.dlaliyunoss.utils

import android.content.Context

class OneLogUtils {
    companion object{
        var context: Context?=null
    }
}
