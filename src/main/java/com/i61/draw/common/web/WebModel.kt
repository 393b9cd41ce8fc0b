/*
 * Options for opening a web page, also filled from the page's JSON. @JvmOverloads lets Java
 * callers pass only the leading arguments.
 */
package com.i61.draw.common.web

import androidx.annotation.Keep

/**
 * 打开H5页面的参数，也是JS openNewWebPage / landscapeWeb 传来的json
 */
@Keep
class WebModel @JvmOverloads constructor(
    var url: String? = null,
    var webName: String? = null,
    var hiddenNav: Boolean = false,
    var landscapeWeb: Boolean = false,
    var rightClose: Boolean = false
) {
    var hasIcon: Boolean = false
    var iconRes: Int = 0
}
