/*
 * Binds template id 209 to ImageMenuModule, wrapping each CmsModule with the context and that id.
 * Unlike the other templates, it has no companion constant and reads the id straight from
 * CmsAIConstant.
 */
package com.i61.draw.cms.template

import android.content.Context
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.draw.cms.module.ImageMenuModule
import com.i61.draw.cms.util.CmsAIConstant

//九宫格模板
class ImageMenuTemplate: TemplateInterface {

    override val moduleTemplateId: Long
        get() = CmsAIConstant.HLL_MODULE_IMAGE_MENU

    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface {
        return ImageMenuModule(context, cmsModule, moduleTemplateId)
    }
}
