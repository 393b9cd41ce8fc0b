/*
 * Wraps one CmsModule as a single course-card adapter in a LinearLayoutHelper and hands the
 * lifecycle on to that adapter. The adapter is filled with the module's contents during
 * construction and is the only entry in the list that getModuleAdapters returns. refreshContent
 * replaces the stored module and pushes it into that same adapter, so the list itself never
 * changes.
 */
package com.i61.draw.cms.module

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.draw.cms.adapter.DelegateAdapterCourseCard

class CourseCardModule(context: Context, cmsModule: CmsModule, templateId: Long, lifecycle: Lifecycle?) : ModuleInterface {
    private val mAdapter: DelegateAdapterCourseCard
    private val mAdapters: MutableList<DelegateAdapter.Adapter<*>>
    private var mModule: CmsModule

    init {
        mAdapter = DelegateAdapterCourseCard(context, LinearLayoutHelper(), templateId,lifecycle)
        mModule = cmsModule
        mAdapters = ArrayList()
        mAdapter.refreshCmsContents(cmsModule)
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
