/*
 * Debug-gated wrapper over android.util.Log. Every method forwards to the matching Log level only
 * while isDebug is true. The fixed tag OneLog is used unless the caller passes its own tag.
 */
package com.i61.dlonelog.utils

import android.util.Log

class OLog {

    companion object {
        private const val TAG = "OneLog"
        /**
         * Process-wide switch shared by all calls; it starts false, so nothing is logged until a
         * caller sets it.
         */
        var isDebug = false

        fun d(message: String) {
            if (isDebug) {
                Log.d(TAG, message)
            }
        }

        fun e(message: String) {
            if (isDebug) {
                Log.e(TAG, message)
            }
        }

        fun w(message: String) {
            if (isDebug) {
                Log.w(TAG, message)
            }
        }

        fun e(tag: String, message: String) {
            if (isDebug) {
                Log.e(tag, message)
            }
        }

        fun i(tag: String, message: String) {
            if (isDebug) {
                Log.i(tag, message)
            }
        }

        fun i(message: String) {
            if (isDebug) {
                Log.i(TAG, message)
            }
        }
    }
}
