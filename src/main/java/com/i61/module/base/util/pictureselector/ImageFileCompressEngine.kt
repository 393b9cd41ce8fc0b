/*
 * Implements the picture selector's compression step. For each source Uri, in list order, it reads
 * the image size, decodes a downsampled bitmap and writes it as a JPEG into the cache directory.
 * It then reports the new path under the Uri's string.
 */
package com.i61.module.base.util.pictureselector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream

/**
 * Compresses each picked image to a JPEG of at most 1280 px a side in the cache folder; an image
 * that cannot be read keeps its original (the callback gets null).
 */
class ImageFileCompressEngine : CompressFileEngine {

    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        for (uri in source) {
            call?.onCallback(uri.toString(), compress(context, uri))
        }
    }

    private fun compress(context: Context, uri: Uri): String? {
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // inJustDecodeBounds fills only outWidth and outHeight without allocating pixels; if
            // the read fails they stay at -1, so sample remains 1.
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            // Doubling keeps the sample a power of two: for 4000 by 3000 the longer side goes
            // 4000, 2000, then 1000 ≤ 1280, so sample is 4 and the result is about 1000 by 750.
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            // The stream is opened a second time because the bounds pass has already consumed the
            // first one.
            val bitmap = context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, options)
            } ?: return null
            // nanoTime keeps the file names distinct across the images of one batch.
            val out = File(context.cacheDir, "compress_${System.nanoTime()}.jpg")
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
            out.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    private companion object {
        const val MAX_SIDE = 1280
        const val QUALITY = 80
    }
}
