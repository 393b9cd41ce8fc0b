/*
 * Exposes template id 16 and builds an OperationPosModule with the _2 inner layout, a count of 2,
 * and two sizes read from dimension resources.
 */
package com.i61.cms.template

import android.content.Context

import com.i61.cms.R
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.cms.module.OperationPosModule

class FourOperationPosTemplate : TemplateInterface {
    override val moduleTemplateId: Long
        get() = 16L

    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface? {
        // getDimension returns pixels as a Float, so dp_6 is truncated to Int while dp_79 is
        // passed as a Float.
        return OperationPosModule(context, cmsModule, moduleTemplateId,
            R.layout.cms_inner_item_operation_pos_2, context.resources.getDimension(R.dimen.dp_6).toInt(), 2,context.resources.getDimension(R.dimen.dp_79))
    }
}
