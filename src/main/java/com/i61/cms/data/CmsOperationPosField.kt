/*
 * Holds an operation slot's texts, images and link, a hint flag, and login and parent-verification
 * requirements; text fields default to null.
 */
package com.i61.cms.data

import androidx.annotation.Keep

@Keep
class CmsOperationPosField(
    var title: String? = null,
    var subTitle: String? = null,
    var icon: String? = null,
    var image: String? = null,
    var jumpUrl: String? = null,
    var shouldHint: Boolean = false,
    var requireLogin: Boolean = false,
    var requireParentVerify: Boolean = false
)
