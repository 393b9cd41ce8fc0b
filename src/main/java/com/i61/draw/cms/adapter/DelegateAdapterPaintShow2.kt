/*
 * Shows one CMS row that holds a nested list of painting thumbnails. The items come from the
 * module's "paintingExhibition" custom field, which is parsed from JSON. getItemCount returns 1
 * only while cmsContents is a valid list. Otherwise, the first time it finds no content, it
 * reports a height of 0 to every callback in CmsUtil.onNewHeightCallBackMap. After each bind it
 * posts a measurement, so those same callbacks get the row's real height. Tapping an item opens
 * ImageDetailDialog over every painting's resourceUrl, starting at the tapped position, and logs a
 * click event.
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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.i61.cms.CmsManager
import com.i61.cms.adapter.CmsBaseAdapter
import com.i61.cms.util.CmsUtil
import com.i61.draw.common.course.homeworkupload.dialog.ImageDetailDialog
import com.i61.draw.common.entity.cms.CmsVideoShowPaintData
import com.i61.draw.live.R
import com.i61.module.base.util.app.GsonUtil

class DelegateAdapterPaintShow2(context: Context, layoutHelper: BaseLayoutHelper, adapterId:Long) : CmsBaseAdapter(context, layoutHelper, adapterId) {
    /**
     * Makes sure the zero-height report happens only once for this adapter, even though
     * getItemCount runs on many layout passes.
     */
    var isCallBack = false//cms为空是高度未重新刷新被调用了

    override fun getItemCount(): Int {
        return if (CmsUtil.isValidList(cmsContents)){
            1
        }else{
            // Only the first empty query notifies the callbacks; later empty queries just return
            // 0.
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
        var itemList: List<CmsVideoShowPaintData>? = null
        // If several fields share this name, the last one with a non-empty value wins. If the
        // field is missing or empty, itemList stays null and no nested adapter is set.
        cmsModule?.customFields?.forEach { field ->
            if (field.fieldName == "paintingExhibition") {
                field.value?.takeIf { it.isNotEmpty() }?.let {
                    // The value is turned back into JSON with GsonUtil and then read as a typed
                    // list with a Gson TypeToken.
                    itemList = Gson().fromJson(GsonUtil.toJson(it), object : TypeToken<List<CmsVideoShowPaintData>>() {}.type)
                }
            }
        }

        (holder.getView(R.id.rv_home_page_recommend_list) as RecyclerView?)?.let { view ->
            itemList?.takeIf { it.isNotEmpty() }?.let { dataList ->
                view.adapter = object : BaseQuickAdapter<CmsVideoShowPaintData, BaseViewHolder>(R.layout.home_page_recommend_item, dataList) {
                    // Runs on every bind of a nested item, so an item that is scrolled away and
                    // back logs its exposure event again.
                    override fun convert(helper: BaseViewHolder, paintData: CmsVideoShowPaintData) {
                        //统计
                        CmsUtil.getMarsData(cmsModule!!).also { data ->
                            data["url"] = paintData.thumbnailResourceUrl
                            data["content_title"] = paintData.name ?: ""
                            // Null names and resource ids are sent as empty strings, so the
                            // tracking map never holds null for these keys.
                            data["content_id"] = paintData.appResourceId ?: ""
                        }.also { data -> CmsManager.trackEvent("cms_module_exposure", data) }
                        helper.setText(R.id.tv_home_page_recommend_text, paintData.name)
                        // 设置图片
                        Glide.with(context)
                            .load(paintData.thumbnailResourceUrl)
                            .placeholder(R.drawable.bg_placeholder_home_video)
                            .error(R.drawable.bg_placeholder_home_video)
                            .into(helper.getView(R.id.iv_home_page_recommend_image) as ImageView)
                        // 设置点击事件
                        helper.itemView.setOnClickListener { view->
                            ImageDetailDialog(context, dataList.map { it.resourceUrl },helper.adapterPosition).show()
                            //统计
                            CmsUtil.getMarsData(cmsModule!!).also { data ->
                                data["url"] = paintData.thumbnailResourceUrl
                                data["content_title"] = paintData.name ?: ""
                                data["content_id"] = paintData.appResourceId ?: ""
                                // location_order counts from 1. For example, layoutPosition 0 is
                                // sent as "1".
                                data["location_order"] = (helper.layoutPosition + 1).toString()
                            }.also { data -> CmsManager.trackEvent("cms_module_click", data) }
                        }
                    }
                }
            }
        }

    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        // Each callback gets its own posted task, which reads the height after layout. For
        // example, a height of 300 with margins of 10 and 20 reports 330.
        if (CmsUtil.onNewHeightCallBackMap.isNotEmpty()) {
            for ((key, value) in CmsUtil.onNewHeightCallBackMap) {
                holder.itemView?.post {
                    // This cast assumes the row was inflated by vlayout with InflateLayoutParams.
                    val lp = holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams
                    value?.getHeightCallBack(this, holder.itemView.height+lp.topMargin+lp.bottomMargin)
                }
            }
        }
    }

    /**
     * Gives the layout resource for the row, not a stable item id.
     */
    override fun getItemId(): Int {
        return R.layout.home_page_recommend_layout
    }
}
