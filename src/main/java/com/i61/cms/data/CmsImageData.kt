/*
 * Holds one image item's picture, caption, link and requirement flags.
 */
package com.i61.cms.data

import androidx.annotation.Keep

@Keep
class CmsImageData {
    var image : String? = null
    var jumpUrl : String? = null
    /**
     * Null means not supplied, distinct from false.
     */
    var requireLogin : Boolean? = null
    var text : String? = null
    var index : Int = 0 //数组中的index
    var requireParentVerify : Boolean? = null
}
