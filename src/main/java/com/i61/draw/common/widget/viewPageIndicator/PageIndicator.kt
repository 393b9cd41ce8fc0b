/*
 * Declares the contract for an indicator that follows a ViewPager's page changes and can be
 * attached, moved to an item or refreshed.
 */
package com.i61.draw.common.widget.viewPageIndicator

import androidx.viewpager.widget.ViewPager

interface PageIndicator : ViewPager.OnPageChangeListener {
    fun setViewPager(view: ViewPager?)
    fun setViewPager(view: ViewPager?, initialPosition: Int)
    fun setCurrentItem(item: Int)
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?)
    fun notifyDataSetChanged()
}
