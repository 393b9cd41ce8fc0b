/*
 * Builds a horizontally scrollable strip of text tabs for a ViewPager and keeps the highlighted
 * tab in step with the pager's page. setViewPager detaches from any earlier pager, rebuilds one
 * equal-width tab per adapter page and hooks the page listener. Both a tab click and a swipe end
 * in onPageSelected, so selectTab is the single place that recolours tabs. Tabs are found by index
 * in the strip, so child i always stands for page i.
 */
package com.i61.module_learn.view.smartTabLayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A row of tabs bound to a ViewPager: one tab per page titled with the adapter's page title; a
 * click on a tab shows its page and the tab of the shown page is the selected one.
 */
class SmartTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * The scroll view's only child; its children are the tabs, in the same order as the adapter's
     * pages.
     */
    private val tabStrip = LinearLayout(context)
    private var viewPager: ViewPager? = null

    /**
     * Kept as one instance so setViewPager can remove exactly the listener it added before
     * attaching to another pager.
     */
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            selectTab(position)
        }
    }

    init {
        isHorizontalScrollBarEnabled = false
        // Fill-viewport stretches the strip to the view's width, so the weighted tabs share the
        // full width when they fit.
        isFillViewport = true
        addView(tabStrip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(viewPager: ViewPager?) {
        // Detaching first means a pager that is swapped out no longer recolours these tabs.
        this.viewPager?.removeOnPageChangeListener(pageListener)
        tabStrip.removeAllViews()
        this.viewPager = viewPager
        // A null pager, or one without an adapter, leaves an empty strip with no listener
        // attached.
        val adapter = viewPager?.adapter ?: return
        viewPager.addOnPageChangeListener(pageListener)
        for (i in 0 until adapter.count) {
            val tab = TextView(context)
            tab.text = adapter.getPageTitle(i)
            tab.gravity = Gravity.CENTER
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // The click only moves the pager; the recolouring happens when the pager reports the
            // page change to pageListener.
            tab.setOnClickListener { viewPager.currentItem = i }
            // Zero width with weight 1 gives every tab an equal share; four pages get a quarter of
            // the strip each.
            tabStrip.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        // The page already shown raises no page-change event, so its tab is selected here
        // directly.
        selectTab(viewPager.currentItem)
    }

    fun getTabAt(position: Int): View = tabStrip.getChildAt(position)

    private fun selectTab(position: Int) {
        for (i in 0 until tabStrip.childCount) {
            // A badge wraps its tab in a frame (BadgeTextView.setTargetView); the title is its first child.
            val child = tabStrip.getChildAt(i)
            val tab = (if (child is ViewGroup) child.getChildAt(0) else child) as TextView
            // The selected flag lets state-based drawables react, while the text colour is set
            // outright: one fixed colour for the chosen tab, another for all the rest.
            tab.isSelected = i == position
            tab.setTextColor(if (i == position) Color.parseColor("#E41E3C") else Color.parseColor("#666666"))
        }
    }
}
