/*
 * A strategy that AbstractStrategy.launch runs on a worker thread. compress rejects a missing
 * file, can return a small file untouched, reduces a Bitmap, file or byte source by a power-of-two
 * sample, and writes the result as a JPEG temp file under cacheDir/dlcompress. Only file sources
 * are rotated by their EXIF orientation; bytes and bitmaps are used as they decode.
 */
package com.i61.library.dlcompressor.strategy.luban

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.i61.library.dlcompressor.AbstractStrategy
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 鲁班式压缩：按长边取 2 的幂缩小采样（长边不低于 1280），按方向扶正，再以设定质量存成 JPEG
 */
class Luban : AbstractStrategy() {
    private var ignoreSize = 0
    private var compressSmall = true

    /**
     * 不大于 size KB 的图片文件原样返回；compressSmall 为 true 时照样压缩
     */
    fun setIgnoreSize(size: Int, compressSmall: Boolean): Luban {
        ignoreSize = size
        this.compressSmall = compressSmall
        return this
    }

    override fun compress(): File {
        val src = source
        if (src is File && !src.exists()) throw FileNotFoundException(src.path)
        // The skip applies only when compressSmall is false: with setIgnoreSize(100, false), files
        // of 102400 bytes or fewer come back unchanged.
        if (src is File && !compressSmall && src.length() <= ignoreSize * 1024L) return src
        val bitmap = when (src) {
            is Bitmap -> {
                val sample = sampleSize(src.width, src.height)
                // A Bitmap source that needs no reduction is written as given, without a copy.
                if (sample == 1) src else Bitmap.createScaledBitmap(src, src.width / sample, src.height / sample, true)
            }
            is File -> rotate(decode(src.readBytes()), src)
            else -> decode(src as ByteArray)
        }
        val dir = File(context.cacheDir, "dlcompress").apply { mkdirs() }
        // createTempFile gives each run a distinct name, so earlier outputs are not overwritten.
        val out = File.createTempFile("dlcompress_", ".jpg", dir)
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return out
    }

    private fun sampleSize(width: Int, height: Int): Int {
        var sample = 1
        // Doubles only while the halved long side stays at least 1280: 4000 px gives sample 2
        // (2000 px), since 1000 px is too small, and 2000 px gives 1.
        while (maxOf(width, height) / (sample * 2) >= 1280) sample *= 2
        return sample
    }

    private fun decode(bytes: ByteArray): Bitmap {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        // The bounds-only pass leaves a non-positive size for data BitmapFactory cannot read, so
        // such data fails before the full decode.
        if (options.outWidth <= 0 || options.outHeight <= 0) throw IOException("无法解析图片")
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options) ?: throw IOException("无法解析图片")
    }

    private fun rotate(bitmap: Bitmap, file: File): Bitmap {
        // The default 0 matches no case; flipped orientations also fall to else and come back
        // unrotated.
        val degrees = when (ExifInterface(file.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
