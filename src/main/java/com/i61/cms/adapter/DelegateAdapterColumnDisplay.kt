/*
 * Shows one CMS module as a single row: a title above a nested RecyclerView that lays out the
 * module's contents as a four-column grid of icon entries. When the content list is valid, the
 * outer adapter reports one item. Otherwise it reports none and tells every registered height
 * callback, once, that the height is 0. Each bind builds a new VirtualLayoutManager,
 * GridLayoutHelper and DelegateAdapter for the inner list, sizes the list from its row count, and
 * connects each entry's exposure tracking and click routing through CmsManager. After each bind,
 * the row's measured height plus its vertical margins is posted to all height callbacks.
 */
package com.i61.cms.adapter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.i61.cms.CmsManager
import com.i61.cms.R
import com.i61.cms.util.CmsUtil
import com.i61.cms.util.GlideUtil
import com.i61.cms.util.RxUtils
import io.reactivex.rxjava3.functions.Consumer
import java.util.ArrayList

/**
 * 声明代理适配器
 */
class DelegateAdapterColumnDisplay(context: Context, layoutHelper: BaseLayoutHelper, adapterId: Long) :
    CmsBaseAdapter(
        context, layoutHelper, adapterId
    ) {
    
    /**
     * Supplies the layout resource for the outer row.
     */
    override fun getItemId(): Int {
        return R.layout.cms_inner_rv_1
    }
    
    /**
     * This latch makes the zero-height notice fire at most once per adapter. It is never reset, so
     * if the list becomes invalid a second time, no further 0 is sent.
     */
    var isCallBack: Boolean = false
    override fun getItemCount(): Int {
        val b = CmsUtil.isValidList(cmsContents)
        return if (b) 1 else {
            //更新高度
            if (!isCallBack) {
                isCallBack = true
                CmsUtil.onNewHeightCallBackMap.forEach {
                    it.value.getHeightCallBack(this, 0)
                }
            }
            0
        }
    }
    
    override fun viewBindData(holder: VH, position: Int) {
        //标题
        holder.getView<TextView>(R.id.tv_main_title)?.text = cmsModule?.title
        //列表
        val rv = holder.getView<RecyclerView>(R.id.rv)
        // An empty list is treated like null, so no inner grid is built.
        val contents = cmsContents?.let { if (it.size > 0) it else null }
        
        if (rv != null && contents != null) {
            //每行个数
            val area = 4
            //子控件间隙
            val columnWidth = context.resources.getDimension(R.dimen.dp_24).toInt()
            //总数目
            val size = contents.size
            //行数
            val pageNum = (if (size % area != 0) 1 else 0) + size / area
            //分组控件
            val layoutHelper = GridLayoutHelper(area, contents.size, columnWidth, 0)
            //外间隙
            layoutHelper.setMargin(
                context.resources.getDimension(R.dimen.dp_10).toInt(),
                //左间隙
                0,
                context.resources.getDimension(R.dimen.dp_10).toInt(),
                //右间隙
                context.resources.getDimension(R.dimen.dp_16).toInt() //下间隙
            )
            
            // A partly filled last row keeps the normal column width instead of stretching its
            // items to fill the row.
            layoutHelper.setAutoExpand(false)
            val virtualLayoutManager = VirtualLayoutManager(context)
            // The height set next fits all rows exactly. For example, 10 contents give pageNum = 1
            // + 10/4 = 3, so the height is 3 × dp_64 + 2 × dp_24.
            rv.layoutManager = virtualLayoutManager
            //设置高度 = 行数-1的间隙 + 行数的item高度
            rv.layoutParams.height =
                (context.resources.getDimension(R.dimen.dp_64) * pageNum + context.resources.getDimension(R.dimen.dp_24) * (pageNum - 1)).toInt()
            // The inner list is sized to hold every row, so it does not scroll on its own inside
            // the outer list.
            rv.isNestedScrollingEnabled = false
            
            val adapter = DelegateAdapter(virtualLayoutManager)
            val list: MutableList<DelegateAdapter.Adapter<*>> = ArrayList()
            list.add(object : BaseAdapter(context, layoutHelper) {
                override fun getItemCount(): Int {
                    return contents.size
                }
                
                override fun getItemId(): Int {
                    return R.layout.cms_inner_item_entry
                }
                
                override fun viewBindData(holder: VH?, position: Int) {
                    if (holder == null) return
                    // Null contents, and contents without field-event entry data, are left
                    // unbound.
                    val cmsContent = contents[position] ?: return
                    val fieldEventEntry = CmsUtil.getFieldEventEntry(cmsContent) ?: return
                    //区间项目
                    GlideUtil.loadPicture(holder.getView(R.id.iv_icon), fieldEventEntry.icon)
                    holder.getView<TextView>(R.id.tv_title)?.text = fieldEventEntry.subTitle
                    CmsManager.run {
                        val marsData = CmsUtil.getMarsData(cmsContent)
                        // "0" stands in for a missing jump URL in the tracking data.
                        marsData["url"] = fieldEventEntry.jumpUrl ?: "0"
                        // Exposure is tracked on every bind of an entry, including rebinds after
                        // scrolling.
                        trackEvent("cms_module_exposure", marsData)
                    }
                    RxUtils.clickView(holder.itemView)?.subscribe(object : Consumer<Boolean> {
                        override fun accept(t: Boolean) {
                            CmsManager.run {
                                val marsData = CmsUtil.getMarsData(cmsContent)
                                marsData["url"] = fieldEventEntry.jumpUrl ?: "0"
                                trackEvent("cms_module_click", marsData)
                            }
                            // The click is tracked before routing. When jumpUrl is null, accept
                            // returns at this point, so the click is recorded but no route is
                            // opened.
                            CmsManager.handleRoute(
                                fieldEventEntry.requireLogin,
                                fieldEventEntry.requireParentVerify,
                                fieldEventEntry.jumpUrl ?: return
                            )
                        }
                    })
                    
                }
            })
            
            adapter.setAdapters(list)
            rv.adapter = adapter
        }
        
       
    }
    
    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        for ((key, value) in CmsUtil.onNewHeightCallBackMap) {
            // The post waits until layout has run, so itemView.height holds the measured value.
            // One post is queued per registered callback; the map key is not used.
            holder.itemView?.post {
                val layoutParams =
                    holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams
                value.getHeightCallBack(
                    this,
                    holder.itemView.height + layoutParams.topMargin + layoutParams.bottomMargin
                )
            }
        }
    }
    
}
