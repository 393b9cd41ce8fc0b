/*
 * Captures a web view's picture, scales it by 0.2 with BitmapUtil.zoomImage, and reports a
 * CourseResourceLoad record. The record's status is white or common, depending on
 * BitmapUtil.judgeBitmapIsWhite. handleWebView is the entry point: it tries drawToBitmap first,
 * and when that returns null or throws, it falls back to useX5. In useX5 the snapshot arrives in a
 * callback, which then reports and recycles its own bitmaps. uploadWhite sends the record with the
 * roomCode saved by the latest handleWebView call. One shared instance is created on the first
 * get().
 */
package com.i61.draw.common.course.classroom.fragments.helper

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import com.i61.draw.common.course.common.entity.monitor.CourseResourceLoad
import com.i61.draw.common.course.common.monitor.sdk.CourseMonitorUtils
import com.i61.draw.common.course.common.monitor.sdk.LoadStatesEnum
import com.i61.draw.common.course.common.monitor.sdk.LoadTypeEnum
import com.i61.draw.common.web.widget.WebViewX5
import com.i61.draw.common.live.utlis.BitmapUtil
import com.i61.module.log.LogUtil

class CoursePptShotManager {
    private val TAG = "CoursePptShotManager"

    companion object {
        private var instance: CoursePptShotManager? = null

        private fun getInstance(): CoursePptShotManager? {
            if (instance == null) {
                instance = CoursePptShotManager()
            }
            return instance
        }

        fun get(): CoursePptShotManager {
            return getInstance()!!
        }
    }

    /**
     * Frees a bitmap's pixels unless the bitmap is null or already recycled. Exceptions are logged
     * rather than rethrown, so cleanup does not abort the caller.
     */
    private fun recyBitmap(initBitmap: Bitmap?) {
        try {
            if (initBitmap != null && !initBitmap.isRecycled) {
                initBitmap.recycle()
            }
        } catch (e: Exception) {
            LogUtil.error(TAG, "bitmap--回收失败:" + e.message)
        }
    }

    private fun useX5(
        webView: WebViewX5,
        s: String,
        isLocal: Boolean,
        time: Long,
        loadError: String,
        loadErrorCode: String
    ) {
        var bitmap: Bitmap? = null
        var bitmapFinalThumbNail: Bitmap? = null
        try {
            val x5WebViewExtension = webView.x5WebViewExtension
            // Sized to the view's current width and height. If the view has width 0, createBitmap
            // throws, and the catch below still sends a report, with a null bitmap.
            bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.RGB_565)
            // The snapshot is filled asynchronously; the check and cleanup run in the callback
            x5WebViewExtension.snapshotVisible(bitmap, false, false, false, true, 1.0f, 1.0f) {
                bitmapFinalThumbNail = BitmapUtil.zoomImage(bitmap, 0.2f)
                uploadWhite(bitmapFinalThumbNail, s, isLocal, time, loadError, loadErrorCode)
                recyBitmap(bitmap)
                recyBitmap(bitmapFinalThumbNail)
            }
        } catch (e: Exception) {
            // Sends the record without an image, so a failed snapshot still produces a load
            // report.
            uploadWhite(null, s, isLocal, time, loadError, loadErrorCode)
            LogUtil.error(TAG, "snapshotVisible--msg--" + e.message)
            recyBitmap(bitmap)
            recyBitmap(bitmapFinalThumbNail)
        }
    }

    fun handleWebView(
        webView: WebViewX5?,
        s: String,
        isLocal: Boolean,
        time: Long,
        loadError: String,
        loadErrorCode: String,
        roomCode:String?
    ) {
        // Saved before the null check, so even a call with a null webView changes the room code
        // that later uploadWhite calls send.
        this.roomCode = roomCode;
        if (webView == null) return
        var bitmap: Bitmap? = null
        var bitmapFinalThumbNail: Bitmap? = null
        try {
            bitmap = webView.drawToBitmap(Bitmap.Config.RGB_565)
            if (bitmap == null) {
                LogUtil.i(TAG, "(drawToBitmap-null--")
                useX5(webView, s, isLocal, time, loadError, loadErrorCode)
                return
            } else {
                bitmapFinalThumbNail = BitmapUtil.zoomImage(bitmap, 0.2f)
                uploadWhite(bitmapFinalThumbNail, s, isLocal, time, loadError, loadErrorCode)
            }
        } catch (e: Exception) {
            // The X5 snapshot gets a second try when drawToBitmap throws. This method's finally
            // block only recycles bitmaps made here, never the ones useX5 creates.
            useX5(webView, s, isLocal, time, loadError, loadErrorCode)
            LogUtil.error(TAG, "snapshotVisible--msg--" + e.message)
        } finally {
            // Runs on every path; after the upload, it frees both the full capture and its
            // thumbnail.
            recyBitmap(bitmap)
            recyBitmap(bitmapFinalThumbNail)
        }
    }

    fun uploadWhite(
        finalBitmap: Bitmap?,
        s: String,
        isLocal: Boolean,
        time: Long,
        loadError: String,
        loadErrorCode: String
    ) {
        var resourceLoad = CourseResourceLoad(
            s,
            if (isLocal) LoadTypeEnum.LOAD_LOCAL.code else LoadTypeEnum.LOAD_REMOTE.code,
            if (BitmapUtil.judgeBitmapIsWhite(finalBitmap)) LoadStatesEnum.STATUS_WHITE.code else LoadStatesEnum.STATUS_COMMON.code,
            "" + (System.currentTimeMillis() - time),
            loadError,
            if (loadErrorCode.isEmpty()) "0" else loadErrorCode
        )
        CourseMonitorUtils.rePortStartUpLog(resourceLoad,roomCode)
    }
    /**
     * Set by each handleWebView call and null before the first one; uploadWhite reads it.
     */
    private var roomCode: String? = null
}
