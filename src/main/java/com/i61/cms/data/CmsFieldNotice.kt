/*
 * Holds a notice's icon, text and link, with login and parent-verification requirement flags.
 */
package com.i61.cms.data

import androidx.annotation.Keep

@Keep
class CmsFieldNotice(
    var icon: String? = "",
    var text: String? = "",
    var jumpUrl: String? = "",
    var requireLogin: Boolean = false,
    var requireParentVerify: Boolean = false
)
