/*
 * Exposes template id 203 and builds a PopDialogModule. Both process overloads end in the
 * lifecycle-aware one, which logs the incoming module data as JSON under the "cms" tag before
 * constructing the module.
 */
package com.i61.cms.template

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.blankj.utilcode.util.GsonUtils
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.LifecycleInterface
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.cms.module.PopDialogModule
import com.i61.module.log.LogUtil

class PopDialogTemplate : TemplateInterface, LifecycleInterface {
    override val moduleTemplateId: Long
        get() = 203L

    override fun process(context: Context, cmsModule: CmsModule) :ModuleInterface? {
       // Passing a null lifecycle keeps the logging and construction in one overload, so both
       // entry points behave the same.
       return process(context, cmsModule, null)
    }

    override fun process(context: Context, cmsModule: CmsModule, lifecycle: Lifecycle?): ModuleInterface? {
        LogUtil.debug("cms", "PopDialogTemplate process " + GsonUtils.toJson(cmsModule))
        return PopDialogModule(context, cmsModule, moduleTemplateId,lifecycle)
    }
}
