/*
 * Binds template id 215 to PaintShow2Module, wrapping each CmsModule with the context and that id.
 */
package com.i61.draw.cms.template

import android.content.Context
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.draw.cms.module.PaintShow2Module
import com.i61.draw.cms.util.CmsAIConstant

class PaintShow2Template : TemplateInterface {
    companion object {
        //作品展示模板  template_id=215
        const val MODULE_VIDEO_SHOW = CmsAIConstant.HLL_MODULE_PAINT_SHOW_2
    }

    override val moduleTemplateId: Long
        get() = MODULE_VIDEO_SHOW

    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface {
        return PaintShow2Module(context, cmsModule, moduleTemplateId)
    }
}
