/*
 * Binds template id 214 to PaintShowModule, wrapping each CmsModule with the context and that id.
 */
package com.i61.draw.cms.template

import android.content.Context
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.draw.cms.module.PaintShowModule
import com.i61.draw.cms.util.CmsAIConstant

class PaintShowTemplate : TemplateInterface {
    companion object {
        //作品展示模板  template_id=214
        const val MODULE_VIDEO_SHOW = CmsAIConstant.HLL_MODULE_PAINT_SHOW
    }

    override val moduleTemplateId: Long
        get() = MODULE_VIDEO_SHOW

    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface {
        return PaintShowModule(context, cmsModule, moduleTemplateId)
    }
}
