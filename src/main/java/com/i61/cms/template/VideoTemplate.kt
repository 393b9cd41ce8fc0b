/*
 * Exposes template id 206 and builds a new VideoModule from the context, the module data and that
 * id every time process is called.
 */
package com.i61.cms.template

import android.content.Context

import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.cms.module.VideoModule

class VideoTemplate : TemplateInterface {
    override val moduleTemplateId: Long
        get() = 206L

    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface? {
        return VideoModule(context, cmsModule, moduleTemplateId)
    }
}
