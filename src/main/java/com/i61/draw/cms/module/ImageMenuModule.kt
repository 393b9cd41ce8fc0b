/*
 * Presents a CmsModule as an optional title row followed by an image menu laid out with a
 * SingleLayoutHelper. The returned list holds the title adapter first, only when the module has a
 * title, and then the image adapter. refreshContent refreshes only the image adapter, so the title
 * keeps the module it was built with.
 */
package com.i61.draw.cms.module

import android.content.Context
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.i61.cms.adapter.TitleAdapter
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.draw.cms.adapter.DelegateAdapterImageMenuCms

class ImageMenuModule(context: Context, cmsModule: CmsModule, templateId: Long) : ModuleInterface {
    var mModule: CmsModule? = null
    private var mAdapterImage: DelegateAdapterImageMenuCms? = null
    val adapters: MutableList<DelegateAdapter.Adapter<*>> = mutableListOf()

    init {
        mModule = cmsModule
        val singleLayoutHelper = SingleLayoutHelper()
        mAdapterImage = DelegateAdapterImageMenuCms(context, singleLayoutHelper, templateId)
        mAdapterImage?.refreshCmsContents(cmsModule)
        // The title value itself is unused here; it only decides whether a TitleAdapter is added.
        cmsModule.title?.apply {
            adapters.add(
                TitleAdapter(
                    context,
                    LinearLayoutHelper(),
                    cmsModule
                )
            )
        }
        // Added last so the menu sits below the title row.
        adapters.add(mAdapterImage!!)
    }


    override fun getModuleAdapters(): MutableList<DelegateAdapter.Adapter<*>> {
        return adapters
    }

    override fun getModuleId(): Long {
        return mModule?.moduleId ?: -1
    }

    override fun refreshContent(cmsModule: CmsModule) {
        mModule = cmsModule
        mAdapterImage?.refreshCmsContents(cmsModule)
    }

}
