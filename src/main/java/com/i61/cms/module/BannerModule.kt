/*
 * Builds a banner section from a CmsModule: an optional title row followed by a banner adapter,
 * both laid out linearly. The adapter list is fixed at construction, and refreshContent pushes new
 * data into the same banner adapter, so the title row keeps the module it was built with.
 */
package com.i61.cms.module

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.i61.cms.adapter.DelegateAdapterBanner
import com.i61.cms.adapter.TitleAdapter
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface

class BannerModule(context: Context, cmsModule: CmsModule, templateId: Long, lifecycle: Lifecycle? = null) : ModuleInterface {

    var cmsModule: CmsModule
    var adapters: MutableList<DelegateAdapter.Adapter<*>> = arrayListOf()
    private var mAdapterBanner: DelegateAdapterBanner
    var mModule: CmsModule? = null
    var mLifecycle = lifecycle

    init {
        this.cmsModule = cmsModule
        this.mModule = cmsModule
        // The optional lifecycle goes to the banner adapter and is null when the caller omits it.
        mAdapterBanner = DelegateAdapterBanner(context, LinearLayoutHelper(), mLifecycle)
        mAdapterBanner.refreshCmsContents(cmsModule)

        if (cmsModule.title != null) {//标题模板
            adapters.add(TitleAdapter(context, LinearLayoutHelper(), cmsModule))
        }
        adapters.add(mAdapterBanner)
    }

    override fun getModuleAdapters() = adapters

    /**
     * Reads the id of the most recently refreshed module, falling back to -1 when it has none.
     */
    override fun getModuleId() =mModule?.moduleId?:-1

    override fun refreshContent(cmsModule: CmsModule) {
        this.mModule = cmsModule
        mAdapterBanner?.refreshCmsContents(cmsModule)
    }
}
