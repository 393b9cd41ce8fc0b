/*
 * Shows one row of up to four CMS images side by side, built from the contents that
 * refreshCmsContents copies from a CmsModule. refreshCmsContents also sets the layout helper's
 * aspect ratio, and that ratio fixes the row height. getItemCount then gives one row, or none when
 * the contents are empty, and viewBindData rebuilds the row's tiles on every bind. Row heights go
 * to every listener in CmsUtil.onNewHeightCallBackMap: zero once when the list is empty, and
 * otherwise the measured height plus margins after each bind.
 */
package com.i61.cms.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.i61.cms.CmsManager
import com.i61.cms.R
import com.i61.cms.data.CmsContent
import com.i61.cms.data.CmsModule
import com.i61.cms.util.CmsUtil
import com.i61.cms.util.GlideUtil
import com.i61.cms.util.ResUtil
import com.i61.cms.util.ext.lp
import com.i61.module.log.LogUtil

class DelegateAdapterImageCms(
        context: Context,
        helper: BaseLayoutHelper,
        templateId: Long
) : CmsBaseAdapter(context, helper, templateId) {

    /**
     * @brief 是否已经回调
     */
    private var isCallBack: Boolean = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * 获取条目数量 1 本类默认只有一行
     */
    override fun getItemCount(): Int {
        if (CmsUtil.isValidList(cmsContents)){
            return 1
        }else if (!isCallBack){
            // The flag is set before notifying, so the zero height goes out only once until
            // setCallBack(false) clears it.
            isCallBack = true
            // 无内容时回调高度为0
            for (entry in CmsUtil.onNewHeightCallBackMap) {
                entry.value.getHeightCallBack(this@DelegateAdapterImageCms,0)
            }
        }
        return 0
    }

    /**
     * 获取条目布局资源id
     */
    override fun getItemId(): Int {
        return R.layout.cms_image
    }

    /**
     * 获取快图列表布局内容
     */
    private fun getImageView(cmsContent: CmsContent, index: Int, totalCount:Int): View {
        val layout = FrameLayout(context).apply {
            // Width 0 with weight 1 lets the parent LinearLayout split its width equally between
            // the tiles.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            // Only the last tile has no right margin, so three tiles have two dp_10 gaps. This
            // matches the (count - 1) gaps taken off in refreshCmsContents.
            lp()?.rightMargin = if (index < totalCount - 1) ResUtil.getDimen(R.dimen.dp_10) else 0
        }
        val imageView = ImageView(context).apply {
            layout.addView(this)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // The placeholder is added after the image, so it draws on top of it. It is hidden only
        // when the load succeeds, so it stays visible on failure or when there is no image URL.
        val imageViewPlaceHolder = ImageView(context).apply {
            layout.addView(this)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            setImageResource(R.mipmap.img_default)
            scaleType = ImageView.ScaleType.CENTER
            setBackgroundResource(R.drawable.bg_bg19_12dp)
        }
        val imageField = CmsUtil.getImageField(cmsContent)
        LogUtil.debug("cms","Image field: " + GsonUtils.toJson(imageField))
        imageField.image?.let { imageUrl ->
            GlideUtil.loadRoundedCaledPicture(imageView, imageUrl, ResUtil.getDimen(R.dimen.dp_16), object : GlideUtil.CallBack {
                override fun onSucceeded() {
                    imageViewPlaceHolder.visibility = View.GONE
                }

                override fun onLoadFailed() {

                }
            })
        }

        ClickUtils.applyGlobalDebouncing(layout) {
            CmsManager.trackEvent("cms_module_click", CmsUtil.getMarsData(cmsContent).apply {
                // A missing jumpUrl is tracked as "0", but routing below happens only when a URL
                // is present.
                put("url", imageField.jumpUrl ?: "0")
            })
            if (null != imageField.jumpUrl) {
                CmsManager.handleRoute(imageField.requireLogin == true, imageField.requireParentVerify == true, imageField.jumpUrl!!)
            }
        }

        // Exposure is reported each time a tile is built, which happens on every bind.
        exposure(cmsContent)
        return layout
    }

    /**
     * 填充条目数据
     */
    override fun viewBindData(holder: VH, position: Int) {
        val cmsImageListView = holder.getView<LinearLayout>(R.id.cms_image_module)
        cmsImageListView?.let { li ->
            li.removeAllViews()
            // The same padding_hor is subtracted twice in the width calculation in
            // refreshCmsContents.
            li.lp()?.apply {
                leftMargin = ResUtil.getDimen(R.dimen.padding_hor)
                rightMargin = ResUtil.getDimen(R.dimen.padding_hor)
            }
            // 设置图片内容 最多只呈现4个位置
            cmsContents?.forEachIndexed { index, cmsContent ->
                if (index < 4) {
                    // The count is capped at 4 so that the fourth tile is treated as the last one
                    // when it gets no right margin.
                    val totalCount = if (cmsContents.size > 4) 4 else cmsContents.size
                    li.addView(getImageView(cmsContent, index, totalCount))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        if (!CmsUtil.onNewHeightCallBackMap.isNullOrEmpty()){
            for (entry in CmsUtil.onNewHeightCallBackMap) {
                // The work is posted so that it runs after layout, when itemView.height has been
                // measured. The cast expects the VirtualLayoutManager params that the margins are
                // read from.
                holder.itemView.post {
                    entry.value.getHeightCallBack(this@DelegateAdapterImageCms,(holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams).topMargin + holder.itemView.height + (holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams).bottomMargin)
                }
            }
        }
    }

    /**
     * 刷新参数
     */
    override fun refreshCmsContents(data: CmsModule) {
        this.cmsModule = data
        val lParams = CmsUtil.getCmsLayoutParams(context, data)
        this.marginBottom = lParams.marginBottom
        LogUtil.debug("cms","CmsModule: ${GsonUtils.toJson(lParams)}")
        cmsContents.clear()
        data.contents?.forEach { content ->
            CmsUtil.refreshCmsContentFromModule(content, data)
            // Each refresh replaces the previous contents, and location_order counts
            // from 1.
            cmsContents.add(content)
            content.location_order = cmsContents.size
        }
        if (cmsContents.size >= 0) {
            // Example: a 1080 px screen with padding_hor 40 and dp_10 30, and three items, gives
            // 1080 - 80 - 60 = 940. With lParams.aspectRatio 2, the quotient is 470 and the
            // helper's ratio becomes 1080 / 470 ≈ 2.30, so the row height comes out as that
            // quotient.
            val imageWidth = ScreenUtils.getAppScreenWidth() - ResUtil.getDimen(R.dimen.padding_hor) * 2 - (cmsContents.size - 1) * ResUtil.getDimen(R.dimen.dp_10)
            val singleImageWidth = imageWidth / lParams.aspectRatio
            // This skips the division when the quotient is zero, which would otherwise make the
            // helper's ratio infinite.
            if (singleImageWidth != 0f) {
                this.helper.aspectRatio = (ScreenUtils.getAppScreenWidth() / singleImageWidth)
            }
            if (cmsContents.size > 0) {
                LogUtil.debug("cms","refreshCmsContents12: ${lParams.aspectRatio} - ${this.helper.aspectRatio} ||  ${imageWidth / cmsContents.size} : $singleImageWidth")
            }
        }
    }

    /**
     * Lets callers check whether the zero-height notice was already sent.
     */
    fun isCallBack(): Boolean {
        return isCallBack
    }

    /**
     * Passing false re-arms the one-time zero-height notice in getItemCount.
     */
    fun setCallBack(callBack: Boolean) {
        isCallBack = callBack
    }
}
