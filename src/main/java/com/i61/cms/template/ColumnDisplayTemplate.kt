/*
 * Exposes template id 205 and, on every process call, builds a new ColumnDisplayModule from the
 * given context, the module data and that id.
 */
package com.i61.cms.template

import android.content.Context

import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.cms.module.ColumnDisplayModule

class ColumnDisplayTemplate : TemplateInterface {
    override val moduleTemplateId: Long
        get() = 205L

    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface? {
        return ColumnDisplayModule(context, cmsModule, moduleTemplateId)
    }
}
