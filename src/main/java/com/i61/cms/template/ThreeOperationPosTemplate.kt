/*
 * Exposes template id 15 and builds an OperationPosModule with the _3 inner layout, a count of 3,
 * and dp_32 and dp_108 sizes read from resources.
 */
package com.i61.cms.template

import android.content.Context

import com.i61.cms.R
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.cms.module.OperationPosModule

class ThreeOperationPosTemplate : TemplateInterface {
    override val moduleTemplateId: Long
        get() = 15L

    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface? {
        // getDimension gives Float pixels; only the dp_32 value is truncated to Int, while dp_108
        // stays a Float.
        return OperationPosModule(context, cmsModule, moduleTemplateId,
            R.layout.cms_inner_item_operation_pos_3, context.resources.getDimension(R.dimen.dp_32).toInt(), 3,context.resources.getDimension(R.dimen.dp_108))
    }
}
