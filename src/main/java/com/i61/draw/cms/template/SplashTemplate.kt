/*
 * Binds template id 208 to SplashModule, wrapping each CmsModule with the context and that id.
 * BottomTabTemplate builds the same module class with the same arguments, so the id passed in is
 * the only difference between them.
 */
package com.i61.draw.cms.template

import android.content.Context
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.draw.cms.module.SplashModule
import com.i61.draw.cms.util.CmsAIConstant

//cms后台启动页模板  template_id = 208
class SplashTemplate : TemplateInterface {

    companion object {
        const val MODULE_SPLASH = CmsAIConstant.HLL_MODULE_SPLASH
    }

    override val moduleTemplateId: Long
        get() = MODULE_SPLASH

    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface {
        return SplashModule(context, cmsModule, moduleTemplateId)
    }
}
