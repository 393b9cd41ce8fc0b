/*
 * Keeps one dot child for each adapter page and repaints them all from mCurrent whenever the page
 * changes. It registers itself as the pager's page listener, updates its own dots first, and then
 * forwards each event to the optional listener from setOnPageChangeListener.
 */
package com.i61.draw.common.widget.viewPageIndicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * Dots for the pages of a ViewPager; the dot of the current page is highlighted.
 */
class ViewPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), PageIndicator {

    private var mViewPager: ViewPager? = null
    private var mListener: ViewPager.OnPageChangeListener? = null
    private var mCurrent = 0

    override fun setViewPager(view: ViewPager?) {
        setViewPager(view, view?.currentItem ?: 0)
    }

    override fun setViewPager(view: ViewPager?, initialPosition: Int) {
        // Detaching from the old pager first stops it from moving these dots after a switch.
        mViewPager?.removeOnPageChangeListener(this)
        mViewPager = view
        view?.addOnPageChangeListener(this)
        mCurrent = initialPosition
        notifyDataSetChanged()
    }

    override fun setCurrentItem(item: Int) {
        // Setting the pager's item may already call onPageSelected; mCurrent and the dots are
        // still set here so that they change even when no pager is attached.
        mViewPager?.currentItem = item
        mCurrent = item
        updateDots()
    }

    override fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        mListener = listener
    }

    override fun notifyDataSetChanged() {
        removeAllViews()
        val count = mViewPager?.adapter?.count ?: 0
        // 8 dp, truncated: at density 2 each dot is 16 px with 8 px margins on every side, so dot
        // centres are 32 px apart. With no pager or no adapter the count is 0 and no dots remain.
        val size = (8 * resources.displayMetrics.density).toInt()
        for (i in 0 until count) {
            addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, size / 2, size / 2, size / 2) })
        }
        updateDots()
    }

    private fun updateDots() {
        for (i in 0 until childCount) {
            // A position outside the children, such as a stale mCurrent after the page count
            // shrinks, leaves every dot grey.
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == mCurrent) 0xFFE41E3C.toInt() else 0xFFCCCCCC.toInt())
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        mCurrent = position
        updateDots()
        mListener?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        mListener?.onPageScrollStateChanged(state)
    }
}
