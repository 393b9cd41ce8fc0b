/*
 * Presents event entries as one linear-layout adapter, created with the template id and filled
 * from the given module. refreshContent reloads that same adapter and records the module that
 * getModuleId reads.
 */
package com.i61.cms.module

import android.content.Context
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.i61.cms.adapter.DelegateAdapterEventEntryCms
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.module.base.util.UiUtils

class EventEntryModule(context: Context, mCmsModule: CmsModule, templateId: Long) : ModuleInterface {
    private var mCmsModule: CmsModule = mCmsModule
    private var mAdapterEventEntry: DelegateAdapterEventEntryCms
    val adapters: MutableList<DelegateAdapter.Adapter<*>> = mutableListOf()
    val helper = LinearLayoutHelper()

    init {
        // Spaces consecutive entries 20dp apart, converted to pixels for the current screen
        // density.
        helper.setDividerHeight(UiUtils.dp2px(20F))
        mAdapterEventEntry = DelegateAdapterEventEntryCms(context, helper,templateId)
        mAdapterEventEntry.refreshCmsContents(mCmsModule)

        adapters.add(mAdapterEventEntry)
    }

    override fun refreshContent(cmsModule: CmsModule) {
        this.mCmsModule = cmsModule
        mAdapterEventEntry?.refreshCmsContents(cmsModule)
    }

    override fun getModuleAdapters(): MutableList<DelegateAdapter.Adapter<*>> = adapters
    /**
     * Yields -1 when the module has no id.
     */
    override fun getModuleId(): Long = mCmsModule?.moduleId ?: -1L
}
