/*
 * Exposes template id 202 and builds a new BannerModule from the context, the module data and that
 * id on each call. The second overload, from LifecycleInterface, also hands the caller's Lifecycle
 * to the module.
 */
package com.i61.cms.template

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.i61.cms.data.CmsModule
import com.i61.cms.listener.LifecycleInterface
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.cms.module.BannerModule

class BannerTemplate : TemplateInterface, LifecycleInterface {

    override val moduleTemplateId: Long
        get() = 202L

    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface? {
        return BannerModule(context, cmsModule, moduleTemplateId)
    }

    /**
     * The lifecycle may be null and is forwarded unchanged.
     */
    override fun process(context: Context, cmsModule: CmsModule, lifecycle: Lifecycle?): ModuleInterface? {
        return BannerModule(context, cmsModule, moduleTemplateId, lifecycle)
    }
}
