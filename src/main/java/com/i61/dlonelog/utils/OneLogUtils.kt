/*
 * Keeps one process-wide, nullable Context in a companion field that any code may set or read.
 */
package com.i61.dlonelog.utils

import android.content.Context

class OneLogUtils {

    companion object {
        var context: Context? = null
    }
}
