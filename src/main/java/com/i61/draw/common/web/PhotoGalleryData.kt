/*
 * Album options from the page; by default one photo may be picked.
 */
package com.i61.draw.common.web

import androidx.annotation.Keep

/**
 * JS openPhotoAlbum 传来的相册参数
 */
@Keep
class PhotoGalleryData {
    var targetData: Int = 0
    var maxPhotoCount: Int = 1
}
