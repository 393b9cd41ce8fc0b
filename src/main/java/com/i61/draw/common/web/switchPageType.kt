/*
 * Holds page-type string constants; LEARN_GRALLERY names the works gallery.
 */
package com.i61.draw.common.web

import androidx.annotation.Keep

@Keep
object switchPageType {
    const val LEARN_GRALLERY = "learn_gallery" //作品集
}
