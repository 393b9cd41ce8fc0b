/*
 * Copies text to, and pastes plain text from, the system clipboard through one ClipboardManager
 * cached in the companion; whichever method runs first fetches it from the given context, and both
 * reuse it after that.
 */
package com.i61.draw.common.util

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView

class CopyUtils {
    companion object {

        /**
         * Shared by both methods; it stays null until the first copy or paste call.
         */
        var clipboardManager: ClipboardManager? = null

        fun copy(appContext: Context, text: String?, label: String = "copy") {
            if (clipboardManager == null) {
                clipboardManager = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            }
            // The label names the clip in its description; the text becomes the clip's single
            // item.
            val clip = ClipData.newPlainText(label, text)
            clipboardManager?.setPrimaryClip(clip)
        }

        fun pasteText(appContext: Context, tagView: TextView) {
            if (clipboardManager == null) {
                clipboardManager = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            }
            // The view is written only if a clip exists and its description declares plain text;
            // otherwise the view keeps its current text.
            if (clipboardManager?.hasPrimaryClip() == true) {
                val description = clipboardManager?.getPrimaryClipDescription()
                if (description?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true) {
                    // Only the first item is read; an empty item stands in if the clip or item
                    // comes back null.
                    val item = clipboardManager?.getPrimaryClip()?.getItemAt(0) ?: ClipData.Item("")
                    tagView.setText(item.text)
                }
            }
        }

    }
}
