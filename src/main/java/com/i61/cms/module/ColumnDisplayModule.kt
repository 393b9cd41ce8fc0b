/*
 * Wraps one column-display adapter as a single CMS section; the adapter is laid out linearly and
 * given the template id. Construction fills it with the initial module, and refreshContent puts
 * new module data into that same adapter, so the adapter list never changes.
 */
package com.i61.cms.module

import android.content.Context
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.i61.cms.adapter.DelegateAdapterColumnDisplay
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface

class ColumnDisplayModule(context: Context, cmsModule: CmsModule, templateId: Long) : ModuleInterface {

    private var mModule: CmsModule = cmsModule
    private val mAdapters: MutableList<DelegateAdapter.Adapter<*>> = mutableListOf()
    private val mAdapter: DelegateAdapterColumnDisplay

    init {
        mAdapter = DelegateAdapterColumnDisplay(context, LinearLayoutHelper(), templateId)
        mAdapter.refreshCmsContents(mModule)
        mAdapters.add(mAdapter)
    }

    override fun getModuleAdapters(): MutableList<DelegateAdapter.Adapter<*>> {
        return mAdapters
    }

    /**
     * Returns -1 when the current module carries no id.
     */
    override fun getModuleId(): Long = mModule?.moduleId ?: -1

    override fun refreshContent(cmsModule: CmsModule) {
        mModule = cmsModule
        mAdapter?.refreshCmsContents(cmsModule)
    }
}
