/*
 * Backs the square page's ViewPager with a fixed list of fragments and keeps a row of top tab
 * views in step with it. Construction selects the first tab, registers this adapter as each tab's
 * click listener, attaches it to the pager and listens for page changes. A tab click finds the
 * tab's index by view id, moves the pager there and logs an analytics event for the first two
 * pages. Swiping reaches onPageSelected, which moves the highlight. Both paths update mCurrentTab.
 */
package com.i61.draw.square

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.i61.draw.common.widget.TopTabView
import com.i61.module.base.util.TCAgentUtil
import com.i61.module.log.LogUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * @Description: 广场页ViewPager适配器
 */
class SquarePagerAdapter(
    fm: FragmentManager?, private val mViewPager: ViewPager,
    private val mFragments: List<Fragment>, private val mTabViews: List<TopTabView>
) : FragmentPagerAdapter(fm!!), View.OnClickListener {
    private val TAG = "SquarePagerAdapter"
    private var mCurrentTab = 0
    private var canClicked = true

    /**
     * Scans every tab and keeps the last index whose id matches. An id that matches no tab gives
     * -1, which never equals mCurrentTab.
     */
    private fun isCurrentTab(id: Int): Boolean {
        var position = -1
        for (i in mTabViews.indices) {
            if (mTabViews[i].id == id) {
                position = i
            }
        }
        return position == mCurrentTab
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    /**
     * Item ids come from each fragment's hash code rather than from its position.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).hashCode().toLong()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // A click on the tab that is already selected changes nothing, but it still reaches the
        // tracking call at the end.
        if (canClicked && !isCurrentTab(v.id)) {
            canClicked = false
            for (i in mTabViews.indices) {
                if (mTabViews[i].id == v.id) {
                    mCurrentTab = i
                }
                val topTabView = mTabViews[i]
                topTabView.setSelect(topTabView.id == v.id)
            }
            // When the item changes, ViewPager also fires onPageSelected, which updates the
            // highlight again with the same index.
            mViewPager.currentItem = mCurrentTab
            canClicked = true
            when (mViewPager.currentItem) {
                0 -> {
                    TCAgentUtil.log2(mViewPager.context, "B1304-点击推荐")
                    LogUtil.i(TAG, "B1304-点击推荐")
                }
                1 -> {
                    TCAgentUtil.log2(mViewPager.context, "B1308-点击同班")
                    LogUtil.i(TAG, "B1308-点击同班")
                }
                else -> {
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    init {
        mTabViews[0].setSelect(true)
        for (v in mTabViews) {
            v.setOnClickListener(this)
        }
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their views.
        mViewPager.offscreenPageLimit = 3
        mViewPager.adapter = this
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                if (position >= 0 && position <= mTabViews.size) {
                    mTabViews[mCurrentTab].setSelect(false)
                    mCurrentTab = position
                    mTabViews[mCurrentTab].setSelect(true)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mViewPager.currentItem = 0
    }
}
