/*
 * Binds CMS notice items as banner pages. Each page shows the notice text in a MarqueeTextView.
 * When a jump URL is present, the row becomes clickable, sending a click event and routing to that
 * URL. Every bind also sends an exposure event for the item.
 */
package com.i61.cms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.i61.cms.CmsManager
import com.i61.cms.R
import com.i61.cms.data.CmsContent
import com.i61.cms.util.CmsUtil
import com.i61.cms.view.MarqueeTextView
import com.i61.module.log.LogUtil
import com.youth.banner.adapter.BannerAdapter

class CmsNoticeItemAdapter(
    val context: Context,
    val list: List<CmsContent>,
) : BannerAdapter<CmsContent, RecyclerView.ViewHolder>(list) {

    override fun onBindView(holder: RecyclerView.ViewHolder, cmsContent: CmsContent, position: Int, size: Int) {
        val noticeField = CmsUtil.getFieldNotice(cmsContent)
        LogUtil.debug("cms","onBindView: noticeField = ${GsonUtils.toJson(noticeField)} position=$position")
        holder.itemView.findViewById<ConstraintLayout>(R.id.cms_notice_item)?.let { constraintLayout ->
            constraintLayout.setOnClickListener(null)
            noticeField.jumpUrl?.let { jumpUrl ->
                constraintLayout.setOnClickListener {
                    CmsManager.trackEvent("cms_module_click",CmsUtil.getMarsData(cmsContent))
                    CmsManager.handleRoute(
                        noticeField.requireLogin,
                        noticeField.requireParentVerify,
                        jumpUrl
                    )
                }
            }
        }

        holder.itemView.findViewById<MarqueeTextView>(R.id.cms_notice_item_text)?.let {
            it.text = noticeField.text
            // Scrolling is switched on one second after the text is set, posted on the view
            // itself. Each bind posts another such callback.
            it.postDelayed(object: Runnable {
                override fun run() {
                    it.setMarqueeEnable(true)
                }
            }, 1000)
        }
        // Checks position against the adapter's own list, so with a list of 3 a position of 3 or
        // more sends no exposure. Otherwise exposure is reported on every bind, including rebinds
        // of the same page.
        if (!list.isNullOrEmpty() && list.size >position && position >= 0) {
            CmsManager.trackEvent("cms_module_exposure",CmsUtil.getMarsData(cmsContent))
        }

    }

    /**
     * The position serves as the item id, so ids follow order rather than content.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cms_notice_item, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }



}
