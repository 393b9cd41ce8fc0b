/*
 * Holds a module's id, titles, link and layout sizes; every field has a default, so it can be
 * built empty.
 */
package com.i61.cms.data

import androidx.annotation.Keep

@Keep
class CmsModuleParams(
    var moduleId: Long? = 0,
    var name: String? = "",
    var title: String? = "",
    var subTitle: String? = "",
    var jumpUrl: String? = "",
    var width: Int = -1,
    var height: Int = -1,
    var aspectRatio: Float = 0f,
    var marginBottom: Int = 0
)
