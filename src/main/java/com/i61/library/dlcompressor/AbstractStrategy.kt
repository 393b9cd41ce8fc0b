/*
 * Subclasses implement compress against the context, source and quality that init stores, and
 * DLCompress.strategy calls init. If launch runs before init, reading a lateinit field throws, and
 * that error reaches onError. launch hands compress to a new thread and delivers the outcome
 * through a main-looper Handler.
 */
package com.i61.library.dlcompressor

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.i61.library.dlcompressor.listener.CompressListener
import java.io.File
import kotlin.concurrent.thread

/**
 * 压缩策略基类：launch 在子线程执行 compress，结果回到主线程通知监听器
 */
abstract class AbstractStrategy {
    protected lateinit var context: Context
    /** File、ByteArray 或 Bitmap */
    protected lateinit var source: Any
    protected var quality = 80
    private var listener: CompressListener? = null

    internal fun init(context: Context, source: Any, quality: Int, listener: CompressListener?) {
        this.context = context
        this.source = source
        this.quality = quality
        this.listener = listener
    }

    /**
     * 压缩并返回结果文件
     */
    protected abstract fun compress(): File

    fun launch() {
        val handler = Handler(Looper.getMainLooper())
        // Called synchronously on the caller's thread, before the worker thread starts.
        listener?.onStart()
        thread(name = "DLCompress") {
            // runCatching catches any Throwable from compress, errors included, so onError gets it
            // and onComplete still follows.
            val result = runCatching { compress() }
            handler.post {
                result.onSuccess { listener?.onSuccess(it) }.onFailure { listener?.onError(it) }
                listener?.onComplete()
            }
        }
    }
}
