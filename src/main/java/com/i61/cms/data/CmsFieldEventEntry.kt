/*
 * Holds an entry's icon, titles and link, plus flags requiring login or parent verification.
 */
package com.i61.cms.data

import androidx.annotation.Keep

@Keep
class CmsFieldEventEntry(
    var icon: String? = "",
    var title: String? = "",
    var subTitle: String? = "",
    var jumpUrl: String? = "",
    var requireLogin: Boolean = false,
    var requireParentVerify: Boolean = false
)
