/*
 * Exposes template id 118 and builds a new ImageBannerModule on each process call; the non-null
 * return type means this template never yields null.
 */
package com.i61.cms.template

import android.content.Context

import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.cms.module.ImageBannerModule

class ImageBannerTemplate : TemplateInterface {
    override val moduleTemplateId: Long
        get() = 118L
    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface {
        return ImageBannerModule(context, cmsModule, moduleTemplateId)
    }
}
