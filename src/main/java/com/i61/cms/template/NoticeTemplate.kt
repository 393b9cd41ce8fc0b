/*
 * Exposes template id 8 and builds a new NoticeModule per call. As a LifecycleInterface, it adds a
 * second process overload that also passes the caller's Lifecycle into the module.
 */
package com.i61.cms.template

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.i61.cms.data.CmsModule
import com.i61.cms.listener.LifecycleInterface
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.cms.module.NoticeModule

class NoticeTemplate : TemplateInterface,LifecycleInterface {

    override val moduleTemplateId: Long
        get() = 8L

    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface? {
        return NoticeModule(context, cmsModule, moduleTemplateId)
    }

    /**
     * The lifecycle may be null; it is forwarded unchanged.
     */
    override fun process(context: Context, cmsModule: CmsModule, lifecycle: Lifecycle?): ModuleInterface? {
        return NoticeModule(context, cmsModule, moduleTemplateId, lifecycle)
    }
}
