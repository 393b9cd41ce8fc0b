/*
 * Carries six required strings naming a module, template, content item and its position order.
 */
package com.i61.cms.data

import androidx.annotation.Keep

@Keep
class CmsMarsInfo(
    var module_id: String,
    var template_title: String,
    var content_title: String,
    var content_id: String,
    var title: String,
    var location_order: String
    ) {
}
