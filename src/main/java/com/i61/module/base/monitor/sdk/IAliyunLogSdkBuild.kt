/*
 * Contract for supplying a log tag and an optional Aliyun producer Log.
 */
package com.i61.module.base.monitor.sdk

import com.aliyun.sls.android.producer.Log

interface IAliyunLogSdkBuild {

    fun buildTag() : String

    fun buildLog() : Log?

}
