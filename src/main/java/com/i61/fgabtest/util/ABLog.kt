/*
 * Writes info messages to the Android log under the tag ABTest.
 */
package com.i61.fgabtest.util

import android.util.Log

object ABLog {
    fun i(msg: String) {
        Log.i("ABTest", msg)
    }
}
