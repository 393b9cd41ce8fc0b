/*
 * Builds an image section: a title row, added first when the module has a title, followed by an
 * image adapter in a single layout created with the template id. refreshContent passes the new
 * module to the image adapter only and keeps it for getModuleId.
 */
package com.i61.cms.module

import android.content.Context
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.i61.cms.adapter.DelegateAdapterImageCms
import com.i61.cms.adapter.TitleAdapter
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface

class ImageModule(context: Context, cmsModule: CmsModule, templateId: Long) : ModuleInterface {
    var mModule: CmsModule? = cmsModule
    private var mAdapterImage: DelegateAdapterImageCms
    val adapters: MutableList<DelegateAdapter.Adapter<*>> = mutableListOf()

    init {
        mAdapterImage = DelegateAdapterImageCms(context, SingleLayoutHelper(), templateId)
        mAdapterImage.refreshCmsContents(cmsModule)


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
     * The id comes from the most recently refreshed module; it is -1 if that module has none.
     */
    override fun getModuleId() = mModule?.moduleId ?: -1
}
