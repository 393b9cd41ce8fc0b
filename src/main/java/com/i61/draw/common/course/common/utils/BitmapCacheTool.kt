/*
 * Caches a bitmap in a static weak-keyed map of soft references, but only under the DL_PPT key.
 * Any other key is ignored on store and yields null on lookup. A cached bitmap can vanish once the
 * garbage collector clears its soft reference.
 */
package com.i61.draw.common.course.common.utils

import android.graphics.Bitmap
import java.lang.ref.SoftReference
import java.util.WeakHashMap

class BitmapCacheTool {
    companion object {
        const val DL_PPT = "dl_ppt"
        private var bitmapCache_dl_ppt: WeakHashMap<String, SoftReference<Bitmap>> =
            WeakHashMap()

        fun getBitmapByKey(key: String): Bitmap? {
            var weakReference: SoftReference<Bitmap>? = null
            if (key == DL_PPT) {
                weakReference = bitmapCache_dl_ppt.get(key);
                if (weakReference == null) {
                    return null
                }
            }
            // Null for any key other than DL_PPT, or when the soft reference has been cleared.
            return if (weakReference != null) weakReference.get() else null
        }

        fun setBitmapToCache(bitmap: Bitmap, key: String) {
            if (key == DL_PPT) {
                bitmapCache_dl_ppt[key] = SoftReference(bitmap)
            }
        }
    }
}
