/*
 * Lays out a CmsModule as a video-show section: an optional TitleAdapter, then a
 * DelegateAdapterVideoShow in a LinearLayoutHelper. The video adapter is loaded with the module's
 * contents before it joins the list. The list and the title adapter stay fixed afterwards, while
 * refreshContent reloads only the video adapter and updates the stored module.
 */
package com.i61.draw.cms.module

import android.content.Context
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.i61.cms.adapter.TitleAdapter
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.draw.cms.adapter.DelegateAdapterVideoShow

class VideoShowModule(context: Context, cmsModule: CmsModule, templateId: Long) : ModuleInterface {
    private val mAdapter: DelegateAdapterVideoShow
    private val mAdapters: MutableList<DelegateAdapter.Adapter<*>>
    private var mModule: CmsModule

    init {
        mAdapter = DelegateAdapterVideoShow(context, LinearLayoutHelper(), templateId)
        mModule = cmsModule
        mAdapters = ArrayList()
        mAdapter.refreshCmsContents(cmsModule)
        // The title value goes unused; a non-null title is enough to put a TitleAdapter ahead of
        // the videos.
        cmsModule.title?.apply {
            mAdapters.add(TitleAdapter(context, LinearLayoutHelper(), cmsModule))
        }
        mAdapters.add(mAdapter)
    }

    override fun getModuleAdapters(): MutableList<DelegateAdapter.Adapter<*>> {
        return mAdapters
    }

    override fun getModuleId(): Long {
        return mModule?.moduleId ?: -1
    }

    override fun refreshContent(cmsModule: CmsModule) {
        mModule = cmsModule
        mAdapter?.refreshCmsContents(cmsModule)
    }
}
