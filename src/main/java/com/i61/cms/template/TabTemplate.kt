package com.i61.cms.template

import android.content.Context

import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.cms.module.TabModule

class TabTemplate : TemplateInterface {

    override val moduleTemplateId: Long
        get() = 207L

    /**
     * Always returns null, so callers get no ModuleInterface for template id 207.
     */
    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface? {
        // The tab module is created but not handed back to the caller
        TabModule(cmsModule, moduleTemplateId)
        return null
    }

}
