/*
 * Tags each bound item view with its CmsContent and writes an exposure log line whenever a tagged
 * view is attached to a window. The attach listener is added once per holder when it is created,
 * but the tag is set again on every bind, so a recycled view logs the content it was last tagged
 * with. Separate exposure helpers send tracking events through CmsManager with data built by
 * CmsUtil.
 */
package com.i61.cms.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.i61.cms.CmsManager
import com.i61.cms.data.CmsContent
import com.i61.cms.data.CmsModule
import com.i61.cms.util.CmsUtil
import com.i61.module.log.LogUtil

/**
 * 公共基类适配器,具有适配器唯一id,曝光功能
 */
abstract class CommonBaseAdapter(context: Context, helper: BaseLayoutHelper, private val adapterId: Long) :
    CmsBaseAdapter(context, helper, adapterId) {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val vh = super.onCreateViewHolder(parent, viewType)
        // This fires on every attach, so a view that scrolls out and back in is logged again.
        vh.itemView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                //曝光日志
                processViewTag(v)
            }
            
            override fun onViewDetachedFromWindow(view: View) {}
        })
        return vh
    }
    
    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        addViewTag(holder, position)
    }
    
    open fun addViewTag(holder: VH, position: Int) {
        // The size check skips positions past the list. Only contents with moduleTemplateId above
        // 104 are tagged; at other positions the view keeps its existing tag.
        if (cmsContents.size > position && cmsContents[position].moduleTemplateId > 104) {
            holder.itemView.tag = cmsContents[position]
        }
    }
    
    open fun processViewTag(v: View?) {
        // A null view, or a tag that is neither CmsContent nor CmsModule, writes nothing. This
        // method only logs and sends no tracking event.
        v?.let {
            //楼层曝光
            when (it.tag) {
                is CmsContent -> {
                    val cmsContent = it.tag as CmsContent
                    LogUtil.i(
                        "cms",
                        "onViewAttachedToWindow.exposure: ${cmsContent.contentId} ${cmsContent.name} ${cmsContent.trackingPageSource} ${cmsContent.eventTrackingName} ${cmsContent.moduleLocation}"
                    )
                }
                is CmsModule -> {
                    val cmsModule = it.tag as CmsModule
                    LogUtil.i(
                        "cms",
                        "onViewAttachedToWindow.exposure: ${cmsModule.moduleId} ${cmsModule.name} ${cmsModule.trackingPageSource} ${cmsModule.moduleTemplateId} ${cmsModule.trackingLocation}"
                    )
                }
            }
        }
    }
    
    override fun exposure(cmsContent: CmsContent) {
        CmsManager.trackEvent("cms_module_exposure", CmsUtil.getMarsData(cmsContent))
    }
    
    /**
     * This overload sends the same event name, with data built from a module.
     */
    fun exposure(cmsModule: CmsModule) {
        CmsManager.trackEvent("cms_module_exposure", CmsUtil.getMarsData(cmsModule))
    }
    
    fun exposurePage(cmsContent: CmsContent) {
        CmsManager.trackEvent("view_page", CmsUtil.getViewPageData(cmsContent))
    }
}
