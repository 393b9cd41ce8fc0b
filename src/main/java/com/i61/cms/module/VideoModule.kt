/*
 * Builds a video section from a CMS module: a title adapter comes first when the module has a
 * title, then the video adapter, both with linear layouts. Only the video adapter is refilled on
 * refresh, so the list and the title stay as built.
 */
package com.i61.cms.module

import android.content.Context
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.i61.cms.adapter.DelegateAdapterVideoCms
import com.i61.cms.adapter.TitleAdapter
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface

class VideoModule(context: Context, cmsModule: CmsModule,templateId:Long): ModuleInterface {
    private val mAdapterList = ArrayList<DelegateAdapter.Adapter<*>>()
    var  mModule: CmsModule? = cmsModule
    /**
     * The apply block fills the adapter as soon as it is created, before init adds it to the list.
     */
    private val mAdapter = DelegateAdapterVideoCms(context, LinearLayoutHelper(), templateId).apply {
        refreshCmsContents(cmsModule)
    }
    init {
        cmsModule.title?.let{
            mAdapterList.add(TitleAdapter(context, LinearLayoutHelper(),cmsModule))
        }
        mAdapterList.add(mAdapter)
    }

    override fun getModuleId(): Long = mModule?.moduleId?:-1

    override fun getModuleAdapters(): List<DelegateAdapter.Adapter<*>> = mAdapterList

    override fun refreshContent(cmsModule: CmsModule) {
        mModule = cmsModule
        mAdapter.refreshCmsContents(cmsModule)
    }


}
