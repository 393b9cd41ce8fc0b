/*
 * Starts an image compression with the DLCompress library for a File, a byte array or a Bitmap,
 * and every overload applies the same settings: quality 80, the luban strategy and
 * setIgnoreSize(100, false). Results arrive through the supplied CompressListener. The action
 * callback only receives the message of an exception thrown while building or launching the job,
 * and an exception with a null message is dropped. Apart from a lazily created instance returned
 * by get(), the helper holds no state.
 */
package com.i61.draw.common.course.common.helper

import android.content.Context
import android.graphics.Bitmap
import com.i61.draw.common.course.homeworkupload.HomeWorkCameraActivity
import com.i61.library.dlcompressor.DLCompress
import com.i61.library.dlcompressor.listener.CompressListener
import com.i61.library.dlcompressor.strategy.Strategies
import java.io.File

class DLCompressHelper {

    companion object {
        private var instance: DLCompressHelper? = null

        /**
         * Creates the helper on the first call and returns that same object on every later call.
         */
        private fun getInstance() = instance ?: DLCompressHelper().also { instance = it }

        fun get() = getInstance()
    }

    fun launch(
        context: Context,
        targetFile: File,
        compressListener: CompressListener,
        action: (String) -> Unit
    ) {
        try {
            DLCompress.with(context, targetFile).setQuality(80)// 设置质量
                .setCompressListener(compressListener) // 设置监听器
                .strategy(Strategies.luban()) // 设置策略
                .setIgnoreSize(100, false) // 设置忽略压缩大小
                .launch()
        } catch (e: Exception) {
            e.message?.let {
                action(it)
            }
        }
    }

    /**
     * Uses the same settings as the File overload, but takes the picture as raw bytes and needs a
     * HomeWorkCameraActivity as its context.
     */
    fun launch(
        context: HomeWorkCameraActivity,
        picture: ByteArray,
        compressListener: CompressListener,
        action: (String) -> Unit
    ) {
        try {
            DLCompress.with(context, picture).setQuality(80)// 设置质量
                .setCompressListener(compressListener) // 设置监听器
                .strategy(Strategies.luban()) // 设置策略
                .setIgnoreSize(100, false) // 设置忽略压缩大小
                .launch()
        } catch (e: Exception) {
            e.message?.let {
                action(it)
            }
        }
    }

    fun launch(
        context: HomeWorkCameraActivity,
        picture: Bitmap,
        compressListener: CompressListener,
        action: (String) -> Unit
    ) {
        try {
            DLCompress.with(context, picture).setQuality(80)// 设置质量
                .setCompressListener(compressListener) // 设置监听器
                .strategy(Strategies.luban()) // 设置策略
                .setIgnoreSize(100, false) // 设置忽略压缩大小
                .launch()
        } catch (e: Exception) {
            e.message?.let {
                action(it)
            }
        }
    }
}
