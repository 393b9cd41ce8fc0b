/*
 * Collects a source image, JPEG quality and listener, and strategy() copies them into a strategy
 * through init. Settings changed after strategy() do not reach that strategy. The private
 * constructor limits sources to the three types that have a with overload.
 */
package com.i61.library.dlcompressor

import android.content.Context
import android.graphics.Bitmap
import com.i61.library.dlcompressor.listener.CompressListener
import java.io.File

/**
 * 图片压缩入口：with 给出图片（文件、字节或位图），设置质量和监听器后交给策略执行
 */
class DLCompress private constructor(private val context: Context, private val source: Any) {
    private var quality = 80
    private var compressListener: CompressListener? = null

    /**
     * JPEG 质量，0-100
     */
    fun setQuality(quality: Int): DLCompress {
        this.quality = quality
        return this
    }

    fun setCompressListener(listener: CompressListener): DLCompress {
        compressListener = listener
        return this
    }

    /**
     * 调用策略：把图片和设置交给它，返回它以便继续设置并 launch
     */
    fun <T : AbstractStrategy> strategy(strategy: T): T {
        // Stores the application context, not the one passed to with; quality is not checked, and
        // a value outside 0–100 makes Bitmap.compress throw, which reaches onError.
        strategy.init(context.applicationContext, source, quality, compressListener)
        return strategy
    }

    companion object {
        fun with(context: Context, file: File) = DLCompress(context, file)

        fun with(context: Context, bytes: ByteArray) = DLCompress(context, bytes)

        fun with(context: Context, bitmap: Bitmap) = DLCompress(context, bitmap)
    }
}
