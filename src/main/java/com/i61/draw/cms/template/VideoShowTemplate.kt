/*
 * Binds template id 216 to VideoShowModule, wrapping each CmsModule with the context and that id.
 * Here the name MODULE_VIDEO_SHOW does match its value, unlike the same-named constants in both
 * paint-show templates.
 */
package com.i61.draw.cms.template

import android.content.Context
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.draw.cms.module.VideoShowModule
import com.i61.draw.cms.util.CmsAIConstant

class VideoShowTemplate : TemplateInterface {
    companion object {
        //视频展示模板  template_id=216
        const val MODULE_VIDEO_SHOW = CmsAIConstant.HLL_MODULE_VIDEO_SHOW
    }

    override val moduleTemplateId: Long
        get() = MODULE_VIDEO_SHOW

    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface {
        return VideoShowModule(context, cmsModule, moduleTemplateId)
    }
}
