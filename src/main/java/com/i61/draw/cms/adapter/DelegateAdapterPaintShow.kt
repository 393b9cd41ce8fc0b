/*
 * Renders CMS paint-show contents as one row holding an inner RecyclerView, whose BaseQuickAdapter
 * lists each content's title and image. getItemCount decides whether the row exists at all. When
 * contents are empty, it reports height 0 once to the CMS height callbacks; otherwise
 * onBindViewHolder reports the real measured height. Each inner item sends an exposure event when
 * bound. On click, it opens an image viewer over the images of all contents and sends a click
 * event.
 */
package com.i61.draw.cms.adapter

import android.content.Context
import android.view.View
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
import com.i61.draw.common.course.homeworkupload.dialog.ImageDetailDialog
import com.i61.draw.live.R

class DelegateAdapterPaintShow(context: Context, layoutHelper: BaseLayoutHelper, adapterId: Long) : CmsBaseAdapter(context, layoutHelper, adapterId) {

    override fun getItemId(): Int {
        return R.layout.home_page_recommend_layout
    }

    /**
     * Limits the zero-height report to one per adapter instance. It is never reset, so a later
     * empty state after content reports nothing.
     */
    var isCallBack = false
    override fun getItemCount(): Int {
        // The count is 1 or 0, because all contents share one row.
        return if (CmsUtil.isValidList(cmsContents)) {
            1
        } else {
            if (!isCallBack) {
                isCallBack = true
                //没有内容时回调高度 0
                if (CmsUtil.onNewHeightCallBackMap.isNotEmpty()) {
                    for ((_, value) in CmsUtil.onNewHeightCallBackMap) {
                        value.getHeightCallBack(this, 0)
                    }
                }
            }
            0
        }
    }

    override fun viewBindData(holder: VH, position: Int) {
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_home_page_recommend_list)
        recyclerView?.let {
            // Emptiness is checked again here. With no contents, the inner RecyclerView keeps
            // whatever adapter it already had.
            val mCmsContent = cmsContents?.takeIf { it.size > 0 }
            mCmsContent?.let {
                // A new inner adapter is created on every bind of the outer row.
                recyclerView.adapter = object : BaseQuickAdapter<CmsContent, BaseViewHolder>(R.layout.home_page_recommend_item, it) {
                    override fun convert(helper: BaseViewHolder, content: CmsContent) {
                        val paintShowData = CmsAIUtil.getPaintShowData(content)
                        val mars = CmsUtil.getMarsData(content)
                        // A missing image URL is tracked as "0".
                        mars.put("url", paintShowData.image ?: "0")
                        // Sent from convert, so it fires again each time an inner item is rebound,
                        // for example after scrolling back to it.
                        CmsManager.trackEvent("cms_module_exposure", mars)

                        helper.setText(R.id.tv_home_page_recommend_text, paintShowData.imageTitle)

                        Glide.with(context).load(paintShowData.image)
                            .placeholder(R.drawable.bg_placeholder_home_video)
                            .error(R.drawable.bg_placeholder_home_video)
                            .into(helper.getView<View>(R.id.iv_home_page_recommend_image) as ImageView)
                        helper.itemView.setOnClickListener {
                            // Gathers the first value of every "image" custom field across all
                            // contents, not only the clicked one; contents without such a field
                            // add nothing.
                            val images = ArrayList<String>(cmsContents.size)
                            cmsContents.forEach {
                                it.customFields?.let {
                                    it.forEach {
                                        if (it.fieldName == "image") {
                                            CmsUtil.getFirstCustomValue(it.value)?.let {
                                                images.add(it.toString())
                                            }
                                        }
                                    }
                                }
                            }
                            // The dialog opens at the clicked item's adapter position within the
                            // gathered list.
                            ImageDetailDialog(context, images, helper.adapterPosition).show()
                            // The position is stored on the content 1-based before the tracking
                            // data is built, so the first item records 1.
                            content.location_order = helper.layoutPosition + 1
                            val marsItem = CmsUtil.getMarsData(content)
                            marsItem.put("url", paintShowData.image ?: "0")
                            CmsManager.trackEvent("cms_module_click", marsItem)
                        }
                    }
                }
            }
        }
    }

    //视图回调
    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        //计算当前view 相关高度
        if (CmsUtil.onNewHeightCallBackMap.isNotEmpty()) {
            for ((_, value) in CmsUtil.onNewHeightCallBackMap) {
                // Reported after layout so itemView.height is measured; the total includes the top
                // and bottom margins from InflateLayoutParams.
                holder.itemView?.post {
                    val layoutParams =
                        holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams
                    //获取view高度
                    value.getHeightCallBack(
                        this,
                        holder.itemView.height + layoutParams.topMargin + layoutParams.bottomMargin
                    )
                }
            }
        }
    }
}
