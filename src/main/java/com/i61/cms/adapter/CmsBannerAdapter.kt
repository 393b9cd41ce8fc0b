/*
 * Shows each CMS content item as a banner page. onCreateHolder inflates one image layout per page.
 * onBindView loads the item's image over a placeholder and wires a click that routes to the jump
 * URL and reports a click event. The adapter keeps no state beyond the context and the list it
 * passes to the banner base class.
 */
package com.i61.cms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.i61.cms.CmsManager
import com.i61.cms.R
import com.i61.cms.data.CmsContent
import com.i61.cms.util.CmsUtil
import com.i61.cms.util.GlideUtil
import com.youth.banner.adapter.BannerAdapter

class CmsBannerAdapter(
    val context: Context,
    val list: List<CmsContent>,
) : BannerAdapter<CmsContent, RecyclerView.ViewHolder>(list) {


    override fun onBindView(holder: RecyclerView.ViewHolder, cmsContent: CmsContent, position: Int, size: Int) {

        val imageField = CmsUtil.getImageField(cmsContent)

        val view = holder.itemView.findViewById<ImageView>(R.id.iv_place_holder)
        val imageView = holder.itemView.findViewById<AppCompatImageView>(R.id.cms_banner_inner_content)
        // The placeholder is made visible again on every bind because holders are reused and an
        // earlier successful load may have hidden it. It stays visible when the image is null or
        // fails to load.
        view?.visibility = View.VISIBLE
        imageField.image?.let {
                GlideUtil.loadPicture(imageView, it, object : GlideUtil.CallBack {
                    override fun onSucceeded() {
                        view?.visibility = View.INVISIBLE
                    }
                    override fun onLoadFailed() {}
                })
        }

        holder.itemView.setOnClickListener {
            imageField.jumpUrl?.let {
                // requireLogin and requireParentVerify are compared with true, so a null flag
                // counts as false.
                CmsManager.handleRoute(imageField.requireLogin == true,imageField.requireParentVerify == true,it)
            }
            var data = CmsUtil.getMarsData(cmsContent)
            // The click event always carries a url entry. When there is no jump URL it records "0"
            // and no route is taken.
            data["url"] = imageField.jumpUrl ?: "0"
            CmsManager.trackEvent("cms_module_click",data)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cms_banner_inner, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }
}
