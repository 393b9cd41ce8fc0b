/*
 * AbstractStrategy.launch calls these around one compression, passing the output file or the
 * thrown error.
 */
package com.i61.library.dlcompressor.listener

import java.io.File

/**
 * 压缩回调，均在主线程：onStart，然后 onSuccess 或 onError，最后 onComplete
 */
interface CompressListener {
    fun onStart()

    fun onSuccess(file: File)

    fun onError(e: Throwable)

    fun onComplete()
}
