/*
 * Exposes template id 7 and builds a new EventEntryModule per process call; the return type is
 * declared non-null, so callers get no null here.
 */
package com.i61.cms.template

import android.content.Context

import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.cms.module.EventEntryModule

class EventEntryTemplate : TemplateInterface {
    override val moduleTemplateId: Long
        get() = 7L

    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface {
        return EventEntryModule(context, cmsModule, moduleTemplateId)
    }
}
