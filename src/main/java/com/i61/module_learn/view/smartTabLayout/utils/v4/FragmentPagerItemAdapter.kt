/*
 * Adapts a FragmentPagerItems list to a ViewPager: page count, titles and fragments all come from
 * the list by position, and each fragment is built by its item when the pager asks getItem for
 * that position.
 */
package com.i61.module_learn.view.smartTabLayout.utils.v4

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pager adapter whose pages are the fragments described by [pages].
 */
@Suppress("DEPRECATION")
class FragmentPagerItemAdapter(fm: FragmentManager, private val pages: FragmentPagerItems) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position].instantiate(pages.context)

    override fun getPageTitle(position: Int): CharSequence = pages[position].title
}
