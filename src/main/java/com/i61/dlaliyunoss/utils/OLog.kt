/*
 * Wraps Android logging so each message is written only while isDebug is true, under the OneLog
 * tag unless the caller passes its own.
 */
package com.i61.dlaliyunoss.utils

import android.util.Log

class OLog {

    companion object {
        private const val TAG = "OneLog"

        /**
         * Starts false, so every call below is silent until something sets it to true.
         */
        var isDebug = false

        fun d(message:String){
            if (isDebug) Log.d(TAG,message)
        }

        fun e(message: String){
            if (isDebug) Log.e(TAG,message)
        }

        fun i(message: String){
            if (isDebug) Log.i(TAG,message)
        }

        fun w(message: String){
            if (isDebug) Log.w(TAG,message)
        }

        fun e(tag:String,message: String){
            if (isDebug) Log.e(tag,message)
        }

        fun i(tag:String,message: String){
            if (isDebug) Log.i(tag,message)
        }
    }

}
