/*
 * Shows one CMS row that holds a nested list of videos. The nested items are the cmsContents
 * entries themselves, and each is turned into a title, image and video URL by
 * CmsAIUtil.getVideoShowData. The row count and height reporting follow the same pattern as the
 * painting row. The count is 1 only for a valid content list, and 0 is reported once to every
 * registered height callback when the list is empty. A measured height is posted to them after
 * each bind.
 */
package com.i61.draw.cms.adapter

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.i61.cms.CmsManager
import com.i61.cms.adapter.CmsBaseAdapter
import com.i61.cms.data.CmsContent
import com.i61.cms.util.CmsUtil
import com.i61.draw.cms.util.CmsAIUtil
import com.i61.draw.common.video.VideoPlayActivity
import com.i61.draw.live.R

class DelegateAdapterVideoShow(context: Context, layoutHelper: BaseLayoutHelper, adapterId: Long) : CmsBaseAdapter(context, layoutHelper, adapterId) {
    /**
     * Makes sure the zero-height report fires only once per adapter instance.
     */
    var isCallBack = false//cms为空是高度未重新刷新被调用了

    override fun getItemCount(): Int {
        return if (CmsUtil.isValidList(cmsContents)){
            1
        }else{
            // Later empty queries return 0 without notifying the callbacks again.
            if (!isCallBack){
                isCallBack = true
                for ((key, value) in CmsUtil.onNewHeightCallBackMap) {
                    value.getHeightCallBack(this, 0)
                }
            }
            return 0
        }
    }

    override fun viewBindData(holder: VH, position: Int) {
        (holder.getView(R.id.rv_home_page_video_list) as RecyclerView?)?.let { view ->
            cmsContents?.takeIf { it.isNotEmpty() }?.let {
                // A new nested adapter is built on every viewBindData call and uses cmsContents
                // directly as its data.
                view.adapter = object : BaseQuickAdapter<CmsContent, BaseViewHolder>(R.layout.home_page_video_item, it) {
                    override fun convert(helper: BaseViewHolder, content: CmsContent) {
                        // The video data is rebuilt on every bind. The exposure event sends "0" as
                        // the url when videoUrl is null. A click starts VideoPlayActivity and then
                        // logs the same payload as cms_module_click.
                        val item = CmsAIUtil.getVideoShowData(content)
                        //统计
                        CmsUtil.getMarsData(content).also { data ->
                            data["url"] = item.videoUrl ?: "0"
                        }.also { data -> CmsManager.trackEvent("cms_module_exposure", data) }
                        helper.setText(R.id.tv_home_page_video_text, item.title)
                        // 设置图片
                        Glide.with(context)
                            .load(item.image)
                            .placeholder(R.drawable.bg_placeholder_home_video)
                            .error(R.drawable.bg_placeholder_home_video)
                            .into(helper.getView(R.id.iv_home_page_video_image) as ImageView)
                        // 设置点击事件
                        helper.itemView.setOnClickListener { view->
                            VideoPlayActivity.start(context, item.videoUrl, item.title)
                            //统计
                            CmsUtil.getMarsData(content).also { data ->
                                data["url"] = item.videoUrl ?: "0"
                            }.also { data -> CmsManager.trackEvent("cms_module_click", data) }
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        if (CmsUtil.onNewHeightCallBackMap.isNotEmpty()) {
            for ((key, value) in CmsUtil.onNewHeightCallBackMap) {
                // Posting the task delays the read until after layout, so itemView.height is
                // measured. The reported value is that height plus the top and bottom margins.
                holder.itemView?.post {
                    // This cast assumes vlayout's InflateLayoutParams on the row view.
                    val lp = holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams
                    value?.getHeightCallBack(this, holder.itemView.height+lp.topMargin+lp.bottomMargin)
                }
            }
        }
    }

    override fun getItemId(): Int {
        // Gives the row's layout resource, not an identifier for the item.
        return R.layout.home_page_video_layout
    }
}
