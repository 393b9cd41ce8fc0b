/*
 * Exposes template id 201 and builds a new ImageModule from the context, the module data and that
 * id on each call, never returning null.
 */
package com.i61.cms.template

import android.content.Context

import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.cms.module.ImageModule

class ImageTemplate : TemplateInterface {
    override val moduleTemplateId: Long
        get() = 201L
    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface {
        return ImageModule(context, cmsModule, moduleTemplateId)
    }
}
