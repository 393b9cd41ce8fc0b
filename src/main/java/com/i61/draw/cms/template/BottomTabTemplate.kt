package com.i61.draw.cms.template

import android.content.Context
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.draw.cms.module.SplashModule
import com.i61.draw.cms.util.CmsAIConstant

/**
 * Template for the bottom tab module, id 212. It builds a SplashModule rather than a dedicated tab
 * module; under this id that module renders nothing and leaves the cached splash alone.
 */
class BottomTabTemplate : TemplateInterface {
    companion object {
        //cms后台底部TAB模板  template_id=212
        const val MODULE_BOTTOM_TAB = CmsAIConstant.HLL_MODULE_BOTTOM_TAB
    }

    override val moduleTemplateId: Long
        get() = MODULE_BOTTOM_TAB

    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface {
        // Reuses SplashModule with this template's id 212, so that module can tell a bottom tab
        // module from a splash module (208).
        return SplashModule(context, cmsModule, moduleTemplateId)
    }
}
