/*
 * Shows a single floating image taken from the first content of the CMS module, giving one row
 * whenever cmsModule is non-null. That content's custom fields are flattened into a
 * name-to-first-value map. Glide loads the map's "image" value and starts it if it is a GIF. Only
 * once the image is ready is a click handler attached, which routes to "jumpUrl". Height callbacks
 * get 0 once when the module is null, guarded by isCallBack, and 0 again after every bind.
 */
package com.i61.cms.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.i61.cms.CmsManager
import com.i61.cms.R
import com.i61.cms.util.CmsUtil
import com.i61.module.log.LogUtil
import java.util.Objects

/**
 * 悬浮窗
 *
 */
class DelegateAdapterFloatWin(
    context: Context,
    helper: BaseLayoutHelper,
    templateId: Long
) : CmsBaseAdapter(context, helper, templateId) {

    /**
     * Set after the first zero-height report for a null module; only setCallBack clears it.
     */
    private var isCallBack = false

    /**
     * Logs the whole module as JSON on each call; a non-null module with empty contents still
     * yields one row.
     */
    private fun isOk(): Boolean {
        LogUtil.debug("cms", "cms float isOk == " + GsonUtils.toJson(cmsModule))
        return cmsModule != null
    }

    override fun getItemCount(): Int {
        if (isOk()) {
            return 1
        }
        if (!isCallBack) {
            isCallBack = true
            for ((item, value) in CmsUtil.onNewHeightCallBackMap) {
                value.getHeightCallBack(this, 0)
            }
        }
        return 0
    }

    override fun getItemId(): Int {
        return R.layout.cms_float_win
    }

    override fun viewBindData(holder: VH, position: Int) {
        val view = holder.getView(R.id.iv_float_win) as AppCompatImageView
            // Null or empty contents return before any image or listener is set, leaving the view
            // as it was.
            val contents = cmsModule?.contents ?: return
                if (contents.isEmpty()) {
                    return
                }
                val content = contents[0]
                //cms字段
                val cus = HashMap<String, String>()
                content.customFields?.forEach {
                    // Only the first value is kept: ["a.png","b.png"] gives "a.png", and an empty
                    // list gives "".
                    cus[it.fieldName] = Objects.toString(it.value.getOrNull(0), "")
                }

                // isNullOrEmpty covers both a missing "image" key and an empty value.
                if (!cus["image"].isNullOrEmpty()) {
                    Glide.with(context)
                            .load(cus["image"])
                        .into(object : SimpleTarget<Drawable>() {
                            // The listener is attached here, so taps before the image loads do
                            // nothing.
                            override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                            ) {
                                view.setImageDrawable(resource)
                                if (resource is GifDrawable) {
                                    resource.start()
                                }
                                //添加点击跳转
                                view.setOnClickListener {
                                    val jumpUrl = cus["jumpUrl"]
                                if (!jumpUrl.isNullOrEmpty()) {
                                    // Only the exact string "1" requires parent verification;
                                    // login is never required for this route.
                                    val requireParentVerify = cus["requireParentVerify"] == "1"
                                    CmsManager.handleRoute(false, requireParentVerify, jumpUrl)
                                    // Tracking happens after routing and only for a non-empty
                                    // jumpUrl.
                                    CmsManager.trackEvent(
                                            "cms_module_click", CmsUtil.getMarsData(
                                            content
                                    )
                                    )
                                }
                            }
                        }
                    })

                }
                // Position indexes cmsContents, while the image came from contents[0]; the bounds
                // check skips exposure when the position is out of range.
                if (cmsContents.isNotEmpty() && position >= 0 && cmsContents.size > position) {
                    exposure(cmsContents[position])
                }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        if (CmsUtil.onNewHeightCallBackMap.isNotEmpty()) {
            for ((item, value) in CmsUtil.onNewHeightCallBackMap) {
                holder.itemView?.post {
                    // Always reports 0, not the row's measured height.
                    value.getHeightCallBack(this, 0)
                }
            }
        }
    }

    fun isCallBack(): Boolean {
        return isCallBack
    }

    fun setCallBack(isCallBack: Boolean) {
        this.isCallBack = isCallBack
    }
}
