/*
 * Mutable holder for one image menu entry: link, label, image, access flags, position and optional
 * tips.
 */
package com.i61.draw.common.entity.cms

import androidx.annotation.Keep

@Keep
class CmsImageMenuData {
    var jumpUrl: String? = null
    var text: String? = null
    var image: String? = null
    var requireLogin: Boolean? = null
    var requireParentVerify: Boolean? = null
    var index = 0
    var tips: CmsMenuTipsListResponse.DataBean? = null
}
