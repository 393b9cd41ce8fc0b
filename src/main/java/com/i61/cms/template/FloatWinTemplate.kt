/*
 * Exposes template id 204 and builds a new FloatWinModule from the context, the module data and
 * that id each time process is called.
 */
package com.i61.cms.template

import android.content.Context

import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.cms.module.FloatWinModule

class FloatWinTemplate : TemplateInterface {
    override val moduleTemplateId: Long
        get() = 204L

    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface? {
        return FloatWinModule(context, cmsModule, moduleTemplateId)
    }
}
