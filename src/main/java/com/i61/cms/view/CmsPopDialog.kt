/*
 * Shows a full-image popup whose picture, close-button visibility and tap link come from a string
 * map. Construction registers the layout through addView, and its proxy binds the three views that
 * setup later uses. Setup loads the image asynchronously with Glide and sizes it to fit the
 * screen, and only then reports readiness. Tapping the image follows jumpUrl and dismisses. The
 * close button runs its callback and dismisses.
 */
package com.i61.cms.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.i61.cms.CmsManager
import com.i61.cms.R
import com.i61.cms.data.CmsModule
import com.i61.cms.util.CmsUtil
import com.i61.module.log.LogUtil

class CmsPopDialog(context: Context) : CommonDialog(context) {

    lateinit var popDialog: ConstraintLayout
    lateinit var ivWelcome: AppCompatImageView
    lateinit var ivWelcomeClose: AppCompatImageView

    /**
     * Invoked just before super.show(), each time show is called.
     */
    var onPopDialogShownListener: Runnable? = null

    init {
        addView(R.layout.cms_dialog_pop, object : ViewProxy {
            override fun proxy(dialog: CommonDialog, view: View) {
                dialog.setCanceledOnTouchOutside(false)
                popDialog = view.findViewById(R.id.pop_dialog)
                ivWelcome = view.findViewById(R.id.iv_welcome)
                ivWelcomeClose = view.findViewById(R.id.iv_welcome_close)
            }
        })
    }

    fun setup(
        cmsModule: CmsModule?,
        valueMap: MutableMap<String, String>,
        readyCallback: (() -> Unit)?,
        closeCallback: (() -> Unit)?
    ) {
        // With an empty map nothing loads and no click listeners are attached, so readyCallback
        // never fires.
        if (valueMap.isEmpty()) {
            LogUtil.i("cms", "cms弹窗valueMap Empty，cmsModule is $cmsModule")
            return
        }
        Glide.with(context).load(valueMap["image"]).into(object : SimpleTarget<Drawable>() {

            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                ivWelcome.setImageDrawable(resource)
                // Aspect ratio as width over height; for example, a 600x900 image gives about
                // 0.667.
                val scale: Float = resource.intrinsicWidth.toFloat() / resource.intrinsicHeight
                // Width capped at screen width minus 60dp but at least 300dp; height keeps the aspect ratio
                ivWelcome.layoutParams.width = resource.intrinsicWidth.coerceAtMost(ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(60f))
                    .coerceAtLeast(SizeUtils.dp2px(300f))
                // Continuing the example: if the width resolves to 900px, the height becomes 900 /
                // 0.667 ≈ 1350px.
                ivWelcome.layoutParams.height = (ivWelcome.layoutParams.width / scale).toInt()

                // A GifDrawable delivered to a custom target is started here so that it animates.
                if (resource is GifDrawable) {
                    resource.start()
                }

                // The close button shows only when the flag is exactly "1"; a missing or different
                // value hides it.
                if ("1" == valueMap["showCloseButton"]) {
                    ivWelcomeClose.setVisibility(View.VISIBLE)
                } else {
                    ivWelcomeClose.setVisibility(View.GONE)
                }

                // Readiness is signalled only after the image has loaded and been sized, not when
                // setup returns.
                readyCallback?.invoke()
            }
        })

        // Listeners are attached at once, before the image arrives. A tap with no jumpUrl does
        // nothing and leaves the dialog open.
        ivWelcome.setOnClickListener {
            val jumpUrl = valueMap["jumpUrl"]
            if (!jumpUrl.isNullOrEmpty()) {
                // A requireParentVerify value of "1" is passed to routing as the mustBind flag.
                val mustBind = "1" == valueMap["requireParentVerify"]
                CmsManager.handleRoute(false, mustBind, jumpUrl)
                // Tracking reads the first content of cmsModule, so a tappable popup needs a
                // non-null module with at least one content entry.
                CmsManager.trackEvent("cms_module_click", CmsUtil.getMarsData(cmsModule!!.contents[0]))
                dismiss()
            }
        }

        // The close path runs its callback before dismissing; image taps dismiss without calling
        // it.
        ivWelcomeClose.setOnClickListener {
            closeCallback?.invoke()
            dismiss()
        }
    }

    override fun show() {
        onPopDialogShownListener?.run()
        super.show()
    }
}
