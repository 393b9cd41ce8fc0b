/*
 * Builds an image-banner section: a title row when the module has a title, then an image-banner
 * adapter in a single layout, with the title row first in the list. Later refreshes reach only the
 * image-banner adapter, so the title row keeps the data it was built with.
 */
package com.i61.cms.module

import android.content.Context
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.i61.cms.adapter.DelegateAdapterImageBannerCms
import com.i61.cms.adapter.TitleAdapter
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface

class ImageBannerModule(context: Context, cmsModule: CmsModule, templateId: Long) : ModuleInterface {
    private var mAdapterImage: DelegateAdapterImageBannerCms
    var mModule: CmsModule? = cmsModule
    val adapters: MutableList<DelegateAdapter.Adapter<*>> = mutableListOf()

    init {
        val helper = SingleLayoutHelper()
        mAdapterImage = DelegateAdapterImageBannerCms(context, helper, templateId)
        mAdapterImage?.refreshCmsContents(cmsModule)

        if (cmsModule.title != null) {//标题模板
            adapters.add(TitleAdapter(context, LinearLayoutHelper(), cmsModule))
        }

        adapters.add(mAdapterImage)
    }

    override fun refreshContent(cmsModule: CmsModule) {
        this.mModule = cmsModule
        mAdapterImage?.refreshCmsContents(cmsModule)
    }

    override fun getModuleAdapters() = adapters

    /**
     * Reports the id of the latest module, or -1 when it has none.
     */
    override fun getModuleId() = mModule?.moduleId ?: -1
}
