/*
 * Holds a video card's media, texts, button styling, link, item id and requirement values, all
 * nullable strings.
 */
package com.i61.cms.data

import androidx.annotation.Keep

/**
 * As a data class, equality, hashCode and copy compare all ten properties.
 */
@Keep
data class CmsVideoData(
    var buttonText: String? = null,
    var buttonTextColor: String? = null,

    var image: String? = null,
    var subTitle: String? = null,
    var title: String? = null,
    var videoUrl: String? = null,
    var jumpUrl: String? = null,
    var requireLogin: String? = null,
    var requireParentVerify: String? = null,
    var goodId: String? = null
)
