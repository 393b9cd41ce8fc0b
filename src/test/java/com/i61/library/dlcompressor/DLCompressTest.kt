/*
 * Tests DLCompress with quality 80, the luban strategy and an ignore size of 100, driven through
 * the shared launch helper. The listener records its callbacks in order and keeps the result file
 * or error. launch idles the main looper until "complete" arrives. The tests then check the event
 * order, the result's byte length and pixel size, the pass-through of a small file, and the errors
 * for missing or undecodable input.
 */
package com.i61.library.dlcompressor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import com.i61.library.dlcompressor.listener.CompressListener
import com.i61.library.dlcompressor.strategy.Strategies
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics so that Bitmap encoding and decoding produce real pixels and real file sizes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DLCompressTest {
    private val context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private var result: File? = null
    private var error: Throwable? = null

    private val listener = object : CompressListener {
        override fun onStart() { events += "start" }
        override fun onSuccess(file: File) { events += "success"; result = file }
        override fun onError(e: Throwable) { events += "error"; error = e }
        override fun onComplete() { events += "complete" }
    }

    /** A noisy picture, so that its PNG file is large. */
    private fun picture(width: Int, height: Int): Bitmap {
        val random = Random(1)
        // The fixed seed gives the same picture every run. OR-ing 0xFF shl 24 makes every pixel
        // opaque, and the random colour bits leave PNG little to compress.
        val pixels = IntArray(width * height) { random.nextInt() or (0xFF shl 24) }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * Every call overwrites the same cache file.
     */
    private fun pngFile(bitmap: Bitmap) = File(context.cacheDir, "photo.png").apply {
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun launch(compress: DLCompress) {
        compress.setQuality(80).setCompressListener(listener)
            .strategy(Strategies.luban())
            .setIgnoreSize(100, false)
            .launch()
        // Up to 1000 rounds of idling plus 10 ms sleeps, roughly 10 s, let the compression post
        // its callbacks. The loop returns as soon as "complete" is seen.
        repeat(1000) {
            if ("complete" in events) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Decodes only the header bounds, so the width and height come without decoding pixels.
     */
    private fun size(file: File) = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        .also { val bytes = file.readBytes(); BitmapFactory.decodeByteArray(bytes, 0, bytes.size, it) }.let { it.outWidth to it.outHeight }

    @Test
    fun largeFileIsWrittenSmallerAndListenerIsCalled() {
        val source = pngFile(picture(2600, 1800))

        launch(DLCompress.with(context, source))

        assertEquals(listOf("start", "success", "complete"), events)
        assertTrue(result!!.length() < source.length())
        // 2600x1800 comes out as 1300x900, half on each side.
        assertEquals(1300 to 900, size(result!!))
    }

    @Test
    fun bitmapIsScaledIntoNewFileAndSmallFileIsHandedBack() {
        launch(DLCompress.with(context, picture(3000, 400)))
        // 3000x400 becomes 1500x200, written to a new file since the source was a Bitmap.
        assertEquals(1500 to 200, size(result!!))

        events.clear()
        val small = pngFile(picture(60, 60))
        launch(DLCompress.with(context, small))
        assertEquals(listOf("start", "success", "complete"), events)
        // The 60x60 file falls under the ignore size, so the very same file is handed back as the
        // result.
        assertEquals(small, result)
    }

    @Test
    fun missingOrUnreadableSourceReportsError() {
        launch(DLCompress.with(context, File(context.cacheDir, "none.jpg")))
        // Failures are still bracketed by start and complete.
        assertEquals(listOf("start", "error", "complete"), events)
        assertTrue(error is FileNotFoundException)

        events.clear()
        launch(DLCompress.with(context, "not a picture".toByteArray()))
        assertEquals(listOf("start", "error", "complete"), events)
        assertTrue(error is IOException)
        // Undecodable bytes give an IOException other than FileNotFoundException, unlike the
        // missing file above.
        assertNotEquals(FileNotFoundException::class, error!!::class)
    }
}
