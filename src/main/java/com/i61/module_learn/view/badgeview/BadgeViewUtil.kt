/*
 * In init the view styles itself as a centered white 10sp label on a red oval and stays hidden
 * until setBadgeShown(true). setBadgeCount sets the text and a square size. The padding setters
 * store top and right values and copy them into FrameLayout margins. setBadgeColor recolors the
 * shared oval.
 */
package com.i61.module_learn.view.badgeview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * A red badge drawn over the top-right corner of a target view: a dot when the count is 0, else
 * the count. Setters return the badge so calls chain.
 */
open class BadgeViewUtil(context: Context) : AppCompatTextView(context), IBadgeView {
    private var mDefaultTopPadding = 0
    private var mDefaultRightPadding = 0
    /**
     * A single drawable owned by this view, so setBadgeColor changes its color in place.
     */
    private val background = GradientDrawable()

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 10f
        background.shape = GradientDrawable.OVAL
        background.setColor(Color.parseColor("#E41E3C"))
        setBackground(background)
        visibility = View.GONE
    }

    override fun setBadgeCount(count: Int): BadgeViewUtil? {
        text = if (count > 0) count.toString() else ""
        // The size is in dp and scaled to pixels. Count 3 at density 2 gives 16 * 2 = 32 px with
        // text "3". Count 0 or below gives an empty 8 * 2 = 16 px dot.
        val size = (if (count > 0) 16 else 8) * resources.displayMetrics.density
        // New params are made at top-end when none are FrameLayout ones yet, and assigning
        // layoutParams requests a new layout.
        layoutParams = (layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(0, 0, Gravity.TOP or Gravity.END)).apply {
            width = size.toInt()
            height = size.toInt()
        }
        return this
    }

    override fun setmDefaultRightPadding(mDefaultRightPadding: Int): BadgeViewUtil? {
        this.mDefaultRightPadding = mDefaultRightPadding
        applyMargins()
        return this
    }

    override fun setmDefaultTopPadding(mDefaultTopPadding: Int): BadgeViewUtil? {
        this.mDefaultTopPadding = mDefaultTopPadding
        applyMargins()
        return this
    }

    override fun setBadgeShown(isShowBadge: Boolean): BadgeViewUtil? {
        visibility = if (isShowBadge) View.VISIBLE else View.GONE
        return this
    }

    override fun isShowBadge(): Boolean = visibility == View.VISIBLE

    override fun setBadgeColor(color: Int): BadgeViewUtil? {
        background.setColor(color)
        return this
    }

    private fun applyMargins() {
        // Without FrameLayout params the values are only stored; they reach the margins when a
        // padding setter runs again.
        val params = layoutParams as? FrameLayout.LayoutParams ?: return
        params.topMargin = mDefaultTopPadding
        params.rightMargin = mDefaultRightPadding
        layoutParams = params
    }
}
